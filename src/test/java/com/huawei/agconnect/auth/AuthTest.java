/*
 * Robolectric tests of sign-up, sign-in, password reset, stored users and token listeners, run
 * against a LocalAuthServer started at the configured auth URL. Each test clears the static app
 * instance, the API registry, the auth instances and the signed-in Huawei account, then
 * initializes the app again. await runs the main looper until a task completes and rethrows its
 * exception, and failure turns that exception into its AGCAuthException code. Tests read the
 * verification code the server last issued for an address.
 */
package com.huawei.agconnect.auth;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import ads2.AdActivity;
import authserver.LocalAuthServer;
import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.api.AGConnectApi;
import com.huawei.agconnect.auth.api.AuthApi;
import com.huawei.agconnect.auth.huawei.HuaweiAuthApiImpl;
import com.huawei.agconnect.auth.internal.AGConnectAuthImpl;
import com.huawei.agconnect.auth.internal.AuthProviderImpl;
import com.huawei.agconnect.auth.internal.provider.EmailAuthCredential;
import com.huawei.agconnect.auth.internal.provider.HwIdAuthCredential;
import com.huawei.agconnect.auth.internal.provider.PhoneAuthCredential;
import com.huawei.agconnect.auth.internal.provider.VKAuthCredential;
import com.huawei.agconnect.core.service.auth.OnTokenListener;
import com.huawei.agconnect.core.service.auth.Token;
import com.huawei.hms.support.account.service.AccountAuthService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tasks.Task;

@RunWith(RobolectricTestRunner.class)
public class AuthTest {
    /**
     * One default settings object serves every requestVerifyCode call.
     */
    static final VerifyCodeSettings SETTINGS = new VerifyCodeSettings.Builder().build();

    private LocalAuthServer server;
    private AGConnectAuth auth;

    /**
     * Sets a static field by reflection so the singletons can be cleared between tests.
     */
    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @Before
    public void init() throws Exception {
        // each test has a new application: the app's instance, registry and auth start again
        setStatic(AGConnectInstance.class, "instance", null);
        setStatic(AGConnectApi.class, "instance", null);
        // Clearing the cached auth instances makes getInstance below build a new one.
        Field auths = AGConnectAuth.class.getDeclaredField("INSTANCES");
        auths.setAccessible(true);
        ((Map<?, ?>) auths.get(null)).clear();
        AccountAuthService.signedIn = null;
        AGConnectInstance.initialize(RuntimeEnvironment.getApplication());
        // The server listens at the auth URL from the app's options, so the client's requests
        // reach it.
        server = LocalAuthServer.start(AGConnectInstance.getInstance().getOptions().getString("/auth/server_url"));
        auth = AGConnectAuth.getInstance();
    }

    /**
     * Listener callbacks are posted to the main looper, which Robolectric runs only when idled, so
     * the loop idles and sleeps in 2 ms steps for up to 10 seconds while work on other threads
     * finishes.
     */
    static <T> T await(Task<T> task) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!task.isComplete() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(2);
        }
        // A final idle runs callbacks posted at completion before the caller reads any state.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("task completes", task.isComplete());
        if (!task.isSuccessful()) {
            // The failed task's own exception is rethrown, so failure can catch AGCAuthException.
            throw task.getException();
        }
        return task.getResult();
    }

    static int failure(Task<?> task) throws Exception {
        try {
            await(task);
        } catch (AGCAuthException e) {
            return e.getCode();
        }
        // Other exceptions pass through; a task that succeeds fails the test.
        throw new AssertionError("task succeeded");
    }

    /** Registers a new e-mail user with the code the server sent; the user stays signed in. */
    private String register(String password) throws Exception {
        // A random address keeps each registration from meeting an existing user.
        String email = UUID.randomUUID() + "@example.com";
        await(auth.requestVerifyCode(email, SETTINGS));
        await(auth.createUser(new EmailUser.Builder().setEmail(email).setPassword(password)
            .setVerifyCode(server.lastCode(email)).build()));
        return email;
    }

    @Test
    public void registersEmailAndPhoneUsersWithRequestedCodes() throws Exception {
        String email = UUID.randomUUID() + "@example.com";
        VerifyCodeResult sent = await(auth.requestVerifyCode(email, SETTINGS));
        // The server gives 30 as the shortest interval.
        assertEquals("30", sent.getShortestInterval());
        SignInResult result = await(auth.createUser(new EmailUser.Builder().setEmail(email)
            .setPassword("pw1").setVerifyCode(server.lastCode(email)).build()));
        assertEquals(email, result.getUser().getEmail());
        // getPasswordSetted is 1 with a password and 0 without, as the phone user below shows.
        assertEquals(1, result.getUser().getPasswordSetted());
        assertSame(result.getUser(), auth.getCurrentUser());
        auth.signOut();

        // nanoTime gives a fresh number on each run.
        String number = String.valueOf(System.nanoTime());
        await(auth.requestVerifyCode("+86", number, SETTINGS));
        // The code is looked up under +86-number: the request used +86 and the user 0086, and both
        // forms reach this same key.
        String phone = "+86-" + number;
        result = await(auth.createUser(new PhoneUser.Builder().setCountryCode("0086").setPhoneNumber(number)
            .setVerifyCode(server.lastCode(phone)).build()));
        assertEquals(phone, result.getUser().getPhone());
        assertEquals(0, result.getUser().getPasswordSetted());
        assertNotNull(result.getUser().getUid());
    }

    @Test
    public void registerChecksInputAndServerCodes() throws Exception {
        // Missing input fails: no email gives 203817223, an email without a code gives 6, and a
        // phone user without a code gives 7.
        assertEquals(203817223, failure(auth.createUser(new EmailUser.Builder().setVerifyCode("1").build())));
        assertEquals(6, failure(auth.createUser(new EmailUser.Builder().setEmail("a@b.c").build())));
        assertEquals(7, failure(auth.createUser(new PhoneUser.Builder().setPhoneNumber("1").build())));
        // A code the server never issued gives WRONG_CODE.
        assertEquals(LocalAuthServer.WRONG_CODE, failure(auth.createUser(new EmailUser.Builder()
            .setEmail("nobody@example.com").setVerifyCode("000000x").build())));
        String email = register("pw");
        auth.signOut();
        await(auth.requestVerifyCode(email, SETTINGS));
        // Registering the same address again with a valid code gives USER_EXISTS and leaves nobody
        // signed in.
        assertEquals(LocalAuthServer.USER_EXISTS, failure(auth.createUser(new EmailUser.Builder()
            .setEmail(email).setVerifyCode(server.lastCode(email)).build())));
        assertNull(auth.getCurrentUser());
    }

    @Test
    public void signsInByPasswordCodeAndThirdPartyToken() throws Exception {
        String email = register("pw");
        String uid = auth.getCurrentUser().getUid();
        // Signing in while a user is already signed in fails with 5.
        assertEquals(5, failure(auth.signIn(new EmailAuthCredential(email, "pw", null))));
        auth.signOut();
        assertNull(auth.getCurrentUser());

        assertEquals(LocalAuthServer.WRONG_PASSWORD, failure(auth.signIn(new EmailAuthCredential(email, "bad", null))));
        assertEquals(uid, await(auth.signIn(new EmailAuthCredential(email, "pw", null))).getUser().getUid());
        auth.signOut();
        await(auth.requestVerifyCode(email, SETTINGS));
        // An email credential takes a password or, with the password null, a verification code.
        assertEquals(LocalAuthServer.WRONG_CODE, failure(auth.signIn(new EmailAuthCredential(email, null, "x"))));
        String code = server.lastCode(email);
        assertEquals(uid, await(auth.signIn(new EmailAuthCredential(email, null, code))).getUser().getUid());
        auth.signOut();
        assertEquals(LocalAuthServer.USER_NOT_FOUND,
            failure(auth.signIn(new PhoneAuthCredential("86", "0", "pw", null))));

        String token = UUID.randomUUID().toString();
        // With false as its second argument, the HUAWEI ID credential does not create an account,
        // so an unknown token gives USER_NOT_FOUND; the one-argument form creates one, and false
        // then finds the same uid.
        assertEquals(LocalAuthServer.USER_NOT_FOUND, failure(auth.signIn(new HwIdAuthCredential(token, false))));
        String hwUid = await(auth.signIn(new HwIdAuthCredential(token))).getUser().getUid();
        auth.signOut();
        assertEquals(hwUid, await(auth.signIn(new HwIdAuthCredential(token, false))).getUser().getUid());
        auth.signOut();
        // Each VK access code and secret is its own account.
        String vkUid = await(auth.signIn(new VKAuthCredential("code-a", "secret-a"))).getUser().getUid();
        auth.signOut();
        assertNotEquals(vkUid, await(auth.signIn(new VKAuthCredential("code-b", "secret-b"))).getUser().getUid());
    }

    @Test
    public void signsInThroughHuaweiIdFromTheActivity() throws Exception {
        Activity activity = Robolectric.buildActivity(AdActivity.class).setup().get();
        // After the activity starts, the registry holds a single AuthApi, Huawei, and the
        // supported list is provider 1.
        assertEquals(List.of("Huawei"), AGConnectApi.getInstance().getComponents(AuthApi.class));
        assertSame(HuaweiAuthApiImpl.getInstance(), AGConnectApi.getInstance().getObject(AuthApi.class, "Huawei"));
        assertEquals(List.of(1), auth.getSupportedAuthList());

        // Mode 1 selects the Huawei AuthApi by provider id; its sign-in screen starts for a result
        // once the looper idles.
        Task<SignInResult> task = auth.signIn(activity, 1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        // the sign-in screen returns its account; the result goes through the activity and the bridge
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtras(signIn));
        AGConnectUser user = await(task).getUser();
        assertFalse(user.isAnonymous());

        // a second sign-in is silent and gives the same user
        String uid = user.getUid();
        assertEquals(uid, await(auth.signIn(activity, 1)).getUser().getUid());

        // Mode 99 matches no registered AuthApi and fails with 101.
        assertEquals(101, failure(auth.signIn(activity, 99)));
        Task<SignInResult> cancelled = auth.signIn(activity, 1);
        shadowOf(Looper.getMainLooper()).idle();
        signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        // A cancelled sign-in screen fails the task with IllegalStateException rather than with an
        // auth code.
        assertThrows(IllegalStateException.class, () -> await(cancelled));
    }

    @Test
    public void anonymousUserIsKeptUntilSignOut() throws Exception {
        AGConnectUser user = await(auth.signInAnonymously()).getUser();
        assertTrue(user.isAnonymous());
        assertEquals(user.getUid(), await(auth.signInAnonymously()).getUser().getUid());
        auth.signOut();
        // the same app gets the same anonymous user back
        assertEquals(user.getUid(), await(auth.signInAnonymously()).getUser().getUid());
        // an anonymous user may sign in with an account
        String email = register("pw");
        auth.signOut();
        await(auth.signInAnonymously());
        assertEquals(email, await(auth.signIn(new EmailAuthCredential(email, "pw", null))).getUser().getEmail());
        // An email sign-in works while an anonymous user is signed in, and after it anonymous
        // sign-in is refused with 5, as for any signed-in user.
        assertEquals(5, failure(auth.signInAnonymously()));
    }

    @Test
    public void currentUserSurvivesRestartUntilDeleted() throws Exception {
        // With nobody signed in, deleteUser fails with 2.
        assertEquals(2, failure(auth.deleteUser()));
        String email = register("pw");
        AGConnectInstance instance = AGConnectInstance.getInstance();
        // A new AGConnectAuthImpl on the same context reads the stored user, as a restarted app
        // would.
        AGConnectUser restored = new AGConnectAuthImpl(instance.getContext(), instance).getCurrentUser();
        assertEquals(auth.getCurrentUser().getUid(), restored.getUid());
        assertEquals(email, restored.getEmail());

        await(auth.deleteUser());
        assertNull(auth.getCurrentUser());
        // Deleting also clears the stored user, and the server no longer knows the account.
        assertNull(new AGConnectAuthImpl(instance.getContext(), instance).getCurrentUser());
        assertEquals(LocalAuthServer.USER_NOT_FOUND, failure(auth.signIn(new EmailAuthCredential(email, "pw", null))));
    }

    @Test
    public void resetsPasswordsOfEmailAndPhoneUsers() throws Exception {
        String email = register(null);
        // register(null) makes a user without a password; the reset below sets one.
        assertEquals(0, auth.getCurrentUser().getPasswordSetted());
        await(auth.requestVerifyCode(email, SETTINGS));
        assertEquals(LocalAuthServer.WRONG_CODE, failure(auth.resetPassword(email, "new", "bad")));
        await(auth.resetPassword(email, "new", server.lastCode(email)));
        assertEquals(1, auth.getCurrentUser().getPasswordSetted());
        auth.signOut();
        assertEquals(email, await(auth.signIn(new EmailAuthCredential(email, "new", null))).getUser().getEmail());
        auth.signOut();

        // Reset input checks: an empty email gives 203817223, an empty password 203818068, an
        // empty code 6, and a phone reset with a null code 7.
        assertEquals(203817223, failure(auth.resetPassword("", "new", "1")));
        assertEquals(203818068, failure(auth.resetPassword(email, "", "1")));
        assertEquals(6, failure(auth.resetPassword(email, "new", "")));
        assertEquals(7, failure(auth.resetPassword("86", "1", "new", null)));

        String number = String.valueOf(System.nanoTime());
        await(auth.requestVerifyCode("86", number, SETTINGS));
        await(auth.createUser(new PhoneUser.Builder().setCountryCode("86").setPhoneNumber(number)
            .setPassword("old").setVerifyCode(server.lastCode("+86-" + number)).build()));
        auth.signOut();
        await(auth.requestVerifyCode("86", number, SETTINGS));
        await(auth.resetPassword("86", number, "new", server.lastCode("+86-" + number)));
        // After the phone reset the old password gives WRONG_PASSWORD and the new one signs in.
        assertEquals(LocalAuthServer.WRONG_PASSWORD, failure(auth.signIn(new PhoneAuthCredential("86", number, "old", null))));
        await(auth.signIn(new PhoneAuthCredential("86", number, "new", null)));
    }

    @Test
    public void tokenListenersAaidFlagAndProviderTokens() throws Exception {
        List<String> told = new ArrayList<>();
        // Snapshots are cast to Token, and the listener records each token string.
        OnTokenListener listener = snapshot -> told.add(((Token) snapshot).getTokenString());
        auth.addTokenListener(listener);
        AuthProviderImpl provider = new AuthProviderImpl(RuntimeEnvironment.getApplication(), AGConnectInstance.getInstance());
        // With nobody signed in, the provider's token is null.
        assertNull(await(provider.getToken()));
        register("pw");
        String token = await(auth.getCurrentUser().getToken(false)).getToken();
        // The provider returns the same token the signed-in user reports.
        assertEquals(token, await(provider.getToken()).getTokenString());
        auth.signOut();
        auth.removeTokenListener(listener);
        await(auth.signInAnonymously());
        // The listener hears the sign-up token and then null at sign-out; the anonymous sign-in
        // after removal is not heard.
        assertEquals(java.util.Arrays.asList(token, null), told);

        assertTrue(auth.isAutoCollectionAAID());
        auth.setAutoCollectionAAID(false);
        // The AAID flag starts true, and setting it false shows through a later getInstance call.
        assertFalse(AGConnectAuth.getInstance().isAutoCollectionAAID());
        assertEquals("DEFAULT", auth.getIdentifier());
    }
}
