package com.model.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.lib.utils.MmkvStore;
import cm.lib.core.contract.HttpResponse;
import com.model.base.utils.NetRequestKt;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.TestEnv;

@RunWith(RobolectricTestRunner.class)
public class UserLimitTest {

    private static boolean limitedAfter(String body) {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // Body and buffer are the same bytes, so both parsers read the given JSON without a
        // request.
        HttpResponse response = new HttpResponse() {
            public byte[] getBody() { return bytes; }
            public byte[] getBuffer() { return bytes; }
            public String getMessage() { return ""; }
            public boolean isSuccess() { return true; }
        };
        // The result is read back from the "is_user_limit" flag.
        NetRequestKt.handleUserLimit(NetRequestKt.parseCode(response), NetRequestKt.parseCountdownTime(response));
        return MmkvStore.getBoolean("is_user_limit");
    }

    @Test
    public void code9000AndABanCountdownMarkTheAccountLimited() {
        TestEnv.app();
        assertTrue(limitedAfter("{\"code\":9000,\"msg\":\"limited\"}"));
        // A plain code 1 clears the flag the call above set, so the flag is reset as well as set.
        assertFalse(limitedAfter("{\"code\":1,\"data\":{}}"));
        // Under code 1, a countdown_time in limited_time_locking also marks the account limited.
        assertTrue(limitedAfter("{\"code\":1,\"data\":{\"limited_time_locking\":{\"countdown_time\":30}}}"));
    }
}
