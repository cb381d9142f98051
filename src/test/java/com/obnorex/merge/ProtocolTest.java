/*
 * Tests request bodies and response parsing under Robolectric. Plain envelopes carry actionId and
 * a biz object. Some bodies encrypt biz with a random AES key that is RSA-wrapped, and pay bodies
 * carry an MD5 sign. Responses write what they parse into SdkInfo, AppPrefs, the ad manager or
 * shared preferences. setUp fixes the project, app, user and channel ids that appear in the built
 * bodies.
 */
package com.obnorex.merge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;

import com.obnorex.merge.data.AppPrefs;
import com.obnorex.merge.http.HttpSender;
import com.obnorex.merge.http.masterMsg.CashCountRequest;
import com.obnorex.merge.http.msg.WeChatUserResult;
import com.obnorex.merge.http.pay.UnifiedOrderRequest;
import com.obnorex.merge.http.user.AuthQueryResponse;
import com.obnorex.merge.http.user.AuthenticationRequest;
import com.obnorex.merge.http.user.QueryAuthRequest;
import com.obnorex.merge.httpv2.request.AdDailyStatsRequest;
import com.obnorex.merge.httpv2.request.EcpmRewardRequest;
import com.obnorex.merge.httpv2.request.LevelClearRequest;
import com.obnorex.merge.httpv2.response.EventConditionResponse;
import com.obnorex.merge.httpv2.response.GoldAwardResponse;
import com.obnorex.merge.httpv2.response.GoldResetResponse;
import com.obnorex.merge.httpv2.response.GoldRetryResponse;
import com.obnorex.merge.httpv2.response.LoginResponse;
import com.obnorex.merge.httpv2.response.UserInfoResponse;
import com.obnorex.merge.manager.AdManager;
import com.obnorex.merge.util.RecordUtil;
import com.obnorex.merge.util.SdkInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Iterator;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {
    SdkFixture fixture;
    Context context;

    @Before
    public void setUp() throws Exception {
        fixture = new SdkFixture();
        context = fixture.activity;
        SdkInfo.projectId = "1000100";
        SdkInfo.appId = "10001";
        SdkInfo.userId = "u1";
        SdkInfo.channel = "test";
    }

    @After
    public void tearDown() {
        fixture.server.stop();
    }

    @Test
    public void plainEnvelopeCarriesCommandAndBiz() throws Exception {
        LevelClearRequest request = new LevelClearRequest();
        request.levelId = "L3";
        // buildBody returns JSON text; userId comes from SdkInfo, set to u1 in setUp.
        JSONObject json = new JSONObject(request.buildBody());
        // Level-clear requests carry actionId 50006.
        assertEquals(50006, json.getInt("actionId"));
        assertEquals("L3", json.getJSONObject("biz").getString("levelId"));
        assertEquals("u1", json.getJSONObject("biz").getString("userId"));
    }

    @Test
    public void dailyStatsSendOnlyTheirPositiveCountsClicksIncluded() throws Exception {
        AdDailyStatsRequest request = new AdDailyStatsRequest();
        request.halfPlaqueClickNum = 2;
        request.messageClickNum = 3;
        // Only counts above zero are written: both click counts appear, and the unset videoShowNum
        // is absent.
        JSONObject biz = new JSONObject(request.buildBody()).getJSONObject("biz");
        assertEquals(2, biz.getInt("halfPlaqueClickNum"));
        assertEquals(3, biz.getInt("messageClickNum"));
        assertFalse(biz.has("videoShowNum"));
    }

    @Test
    public void encryptedBizDecryptsWithServerPrivateKey() throws Exception {
        CashCountRequest request = new CashCountRequest();
        request.userId = "u1";
        request.count = 3;
        JSONObject json = new JSONObject(request.buildBody());
        assertEquals(82006, json.getInt("actionId"));
        // data is the Base64 of the RSA-encrypted key, followed directly by the Base64 of the
        // AES-encrypted biz, with no separator.
        String data = json.getJSONObject("biz").getString("data");

        // Base64 PKCS#8 private key from the test resources, paired with
        // KeyUtil.SERVER_PUBLIC_KEY.
        byte[] pkcs8 = Base64.decode(Files.readString(Paths.get("src/test/resources/server_private_key.txt")).trim(), Base64.DEFAULT);
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(pkcs8)));
        // a 2048-bit RSA block is 256 bytes: 344 Base64 characters
        byte[] key = rsa.doFinal(Base64.decode(data.substring(0, 344), Base64.DEFAULT));
        // 16 bytes means AES-128, matching the 16 characters from KeyUtil.createKey.
        assertEquals(16, key.length);
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        JSONObject biz = new JSONObject(new String(aes.doFinal(Base64.decode(data.substring(344), Base64.DEFAULT)), StandardCharsets.UTF_8));
        // appid is filled from SdkInfo.appId, although the request set only userId and count.
        assertEquals("10001", biz.getString("appid"));
        assertEquals(3, biz.getInt("count"));
    }

    @Test
    public void payBodyIsSignedOverItsNonEmptyFields() throws Exception {
        UnifiedOrderRequest request = new UnifiedOrderRequest();
        request.amount = 600;
        request.payName = "gems";
        // The empty desc must be left out of the signed text; the loop below does the same by
        // skipping empty values.
        request.desc = "";
        JSONObject json = new JSONObject(request.buildBody());
        // TreeMap sorts the keys, so the text runs in ascending key order: amount, channel,
        // payName, payType and so on.
        TreeMap<String, String> fields = new TreeMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String k = keys.next();
            if (!k.equals("sign") && !json.getString(k).isEmpty()) {
                fields.put(k, json.getString(k));
            }
        }
        StringBuilder text = new StringBuilder();
        // Joins the pairs as k=v with & between them and no leading &.
        fields.forEach((k, v) -> text.append(text.length() > 0 ? "&" : "").append(k).append("=").append(v));
        byte[] md5 = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
        assertTrue(text.toString().startsWith("amount=600&channel=test&payName=gems&payType=0"));
        // %032X prints the unsigned digest as 32 uppercase hex digits and keeps leading zeros.
        assertEquals(String.format("%032X", new BigInteger(1, md5)), json.getString("sign"));
    }

    @Test
    public void loginAnswerFromServerIsStored() throws Exception {
        // The device-info request goes out as action 30000; the answer's user u100 and id q100 end
        // up in both SdkInfo and AppPrefs.
        HttpSender.send(new com.obnorex.merge.httpv2.request.DeviceInfoRequest(), new LoginResponse());
        SdkFixture.flush();
        assertTrue(fixture.server.received.get("30000").contains("\"projectId\":\"1000100\""));
        assertEquals("u100", SdkInfo.userId);
        assertEquals("q100", SdkInfo.qmhdId);
        assertEquals("u100", AppPrefs.getWeixinUserId(context));
        assertEquals("q100", AppPrefs.getQmhdUserId(context));
    }

    @Test
    public void answersOtherThan200AreNotParsedAndBadTextIsIgnored() {
        UserInfoResponse response = new UserInfoResponse();
        // Code 500 is recorded, but biz is not parsed, so userId stays null.
        response.parseResponse("{\"actionId\":30004,\"code\":500,\"msg\":\"busy\",\"biz\":{\"userId\":\"x\"}}");
        assertEquals(500, response.code);
        assertNull(response.userId);
        // Text that is not JSON is swallowed without throwing and changes nothing.
        response.parseResponse("not json");
        assertNull(response.userId);
    }

    @Test
    public void ipuEcpmIsFoundInStrategyAndEventConditions() throws Exception {
        // The strategy biz is read from server/20002.json in the test resources; its ipuEcpm is
        // 35.
        new com.obnorex.merge.httpv2.response.StrategyResponse()
                .parseResponse("{\"code\":200,\"biz\":" + Files.readString(Paths.get("src/test/resources/server/20002.json")) + "}");
        assertEquals(35, AdManager.getInstance().strategyIpuEcpm);
        // an empty strategy falls back to the stored one
        AdManager.getInstance().strategyIpuEcpm = 0;
        new com.obnorex.merge.httpv2.response.StrategyResponse().parseResponse("{\"code\":200,\"biz\":\"\"}");
        assertEquals(35, AdManager.getInstance().strategyIpuEcpm);

        // Only the ipuEcpm condition is used: its gtVal 42.9 is cut to 42, and the arpu condition
        // is ignored.
        String condition = "{\"events\":[{\"conditionGroups\":[{\"conditions\":[{\"conditionKey\":\"arpu\",\"gtVal\":5},"
                + "{\"conditionKey\":\"ipuEcpm\",\"gtVal\":42.9}]}]}]}";
        new EventConditionResponse().parseBiz(condition);
        assertEquals(42, AdManager.getInstance().ksIpuEcpm);
        // an empty answer falls back to the stored condition
        AdManager.getInstance().ksIpuEcpm = 0;
        new EventConditionResponse().parseBiz("");
        assertEquals(42, AdManager.getInstance().ksIpuEcpm);
    }

    @Test
    public void goldAnswersMoveTheirDailyCounters() {
        // Each answer moves one daily counter: two resets give skeyc 2, and the award and the
        // retry each leave one of skeya and skeyb at 1.
        new GoldResetResponse().parseBiz("");
        new GoldResetResponse().parseBiz("");
        new GoldAwardResponse().parseBiz("");
        new GoldRetryResponse().parseBiz("");
        assertEquals(2, AppPrefs.getSkeyc(context));
        assertEquals(1, context.getSharedPreferences(AppPrefs.adListPrefsName, 0).getInt("skeya", 0));
        assertEquals(1, context.getSharedPreferences(AppPrefs.adListPrefsName, 0).getInt("skeyb", 0));
    }

    @Test
    public void userAnswersAreStored() {
        // openid is stored in both SdkInfo and AppPrefs; the nickname is checked in AppPrefs only.
        new UserInfoResponse().parseBiz("{\"userId\":\"u7\",\"openid\":\"o7\",\"nickname\":\"Nick\"}");
        assertEquals("u7", SdkInfo.userId);
        assertEquals("o7", SdkInfo.getWeixinOpenId());
        assertEquals("o7", AppPrefs.getWeixinOpenid(context));
        assertEquals("Nick", AppPrefs.getWeixinNickname(context));

        // The userId is stored as the WeChat user id, and the zfbId, nickName and avatar as the
        // Alipay id, nickname and head URL.
        new WeChatUserResult().parseBiz("{\"userId\":\"w1\",\"zfbId\":\"z1\",\"nickName\":\"Ali\",\"avatar\":\"http://img\"}");
        assertEquals("w1", AppPrefs.getWechatUserId(context));
        assertEquals("z1", AppPrefs.getAlipayUserId(context));
        assertEquals("Ali", AppPrefs.getAlipayNickName(context));
        assertEquals("http://img", AppPrefs.getAlipayHeadUrl(context));
    }

    @Test
    public void ecpmRewardIsCappedUnlessEcpmAndRecordMatch() throws Exception {
        // Sets 150.0 as the manager's last reward-video ecpm.
        AdManager.getInstance().showAdRewardVideo(150.0);
        // ecpm 150 matches the manager's value, so piggyGold 50 passes unchanged; 90 does not
        // match and is cut to 10.
        assertEquals(50, rewardFor(150.0).getInt("piggyGold"));
        assertEquals(10, rewardFor(90.0).getInt("piggyGold"));
        // A null context saves the record in memory only. After that, even ecpm 150 gets capped
        // values: piggyGold 10, bigMoney 200 cut to 10, smallMoney 5 unchanged.
        RecordUtil.saveRecord(null, 150.0);
        JSONObject capped = rewardFor(150.0);
        assertEquals(10, capped.getInt("piggyGold"));
        assertEquals(10, capped.getInt("bigMoney"));
        assertEquals(5, capped.getInt("smallMoney"));
    }

    /**
     * Builds an ecpm reward body asking for piggyGold 50, smallMoney 5 and bigMoney 200, and
     * returns its biz.
     */
    private static JSONObject rewardFor(double ecpm) throws Exception {
        EcpmRewardRequest request = new EcpmRewardRequest();
        request.ecpm = ecpm;
        request.piggyGold = 50;
        request.smallMoney = 5;
        request.bigMoney = 200;
        return new JSONObject(request.buildBody()).getJSONObject("biz");
    }

    @Test
    public void realNameRequestsGoToTheRealNameSetting() throws Exception {
        AuthenticationRequest submit = new AuthenticationRequest();
        submit.realName = "Zhang San";
        submit.idCard = "110101199001010000";
        // With a null response only the request is sent; its body is checked in what the server
        // recorded.
        HttpSender.send(submit, null);
        AuthQueryResponse query = new AuthQueryResponse();
        HttpSender.send(new QueryAuthRequest(), query);
        SdkFixture.flush();
        // The server records the submit under 90000 and the query under 90002, and the query's
        // answer sets authStatus to 1.
        assertTrue(fixture.server.received.get("90000").contains("\"idCard\":\"110101199001010000\""));
        assertTrue(fixture.server.received.containsKey("90002"));
        assertEquals(1, query.authStatus);
    }
}
