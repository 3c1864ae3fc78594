/*
 * The auth library's caller: starts the local auth server (stubs/authserver), initializes the
 * app's instance and, through AGConnectAuth.getInstance(), registers an e-mail user with a verify
 * code it requested, signs out, signs in by password, resets the password, signs in anonymously,
 * signs in through Huawei ID from an activity and deletes that user, printing each result. The
 * e-mail comes from -Demail; the verify codes are read from the server, as their owner would read
 * the mail. Runs under Robolectric as Android's host.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import ads2.AdActivity;
import authserver.LocalAuthServer;
import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.auth.AGConnectAuth;
import com.huawei.agconnect.auth.AGConnectUser;
import com.huawei.agconnect.auth.EmailUser;
import com.huawei.agconnect.auth.VerifyCodeSettings;
import com.huawei.agconnect.auth.internal.provider.EmailAuthCredential;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tasks.Task;

@RunWith(RobolectricTestRunner.class)
public class AuthExample {
    static <T> T await(String what, Task<T> task) throws Exception {
        while (!task.isComplete()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(2);
        }
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(what + ": " + (task.isSuccessful() ? "ok" : "failed, " + task.getException()));
        return task.getResult();
    }

    static void print(AGConnectUser user) {
        System.out.println("  current user: " + (user == null ? "none" : "uid " + user.getUid() + ", e-mail "
            + user.getEmail() + ", anonymous " + user.isAnonymous() + ", password " + user.getPasswordSetted()));
    }

    @Test
    public void run() throws Exception {
        AGConnectInstance.initialize(RuntimeEnvironment.getApplication());
        LocalAuthServer server = LocalAuthServer.start(
            AGConnectInstance.getInstance().getOptions().getString("/auth/server_url"));
        AGConnectAuth auth = AGConnectAuth.getInstance();
        String email = System.getProperty("email", "player@example.com");
        VerifyCodeSettings settings = new VerifyCodeSettings.Builder().build();

        await("request verify code for " + email, auth.requestVerifyCode(email, settings));
        await("register " + email, auth.createUser(new EmailUser.Builder().setEmail(email)
            .setPassword("first-pw").setVerifyCode(server.lastCode(email)).build()));
        print(auth.getCurrentUser());
        auth.signOut();
        System.out.println("sign out");
        print(auth.getCurrentUser());
        await("sign in by password", auth.signIn(new EmailAuthCredential(email, "first-pw", null)));
        print(auth.getCurrentUser());
        await("request verify code for the reset", auth.requestVerifyCode(email, settings));
        await("reset password", auth.resetPassword(email, "second-pw", server.lastCode(email)));
        auth.signOut();
        await("sign in by the old password", auth.signIn(new EmailAuthCredential(email, "first-pw", null)));
        await("sign in by the new password", auth.signIn(new EmailAuthCredential(email, "second-pw", null)));
        auth.signOut();
        await("sign in anonymously", auth.signInAnonymously());
        print(auth.getCurrentUser());

        Activity activity = Robolectric.buildActivity(AdActivity.class).setup().get();
        Task<?> huawei = auth.signIn(activity, 1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        System.out.println("Huawei ID sign-in screen opened: " + signIn.getAction());
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtras(signIn));
        await("sign in through Huawei ID", huawei);
        print(auth.getCurrentUser());
        await("delete user", auth.deleteUser());
        print(auth.getCurrentUser());
    }
}
