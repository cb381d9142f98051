/*
 * Empty interface that ChargeActivity instantiates anonymously for AdManager's payExitListener.
 */
package com.obnorex.merge.pay;

public interface PayExitListener {
}
