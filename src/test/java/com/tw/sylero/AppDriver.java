package com.tw.sylero;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.MobileUseType;
import com.brabelor.library.modules.player.service.PlaybackService;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import rx.Subscriber;
import standin.BackendServer;

/**
 * Drives the app as Android does: the backend stand-in on the base URL's port, the activities the
 * app starts built in turn, the main looper run while replies come in.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /** The backend stand-in at the app's base_url setting, and the play service bound as Android binds it. */
    public static BackendServer startBackend() throws Exception {
        forgetPreviousScreens();
        Application app = RuntimeEnvironment.getApplication();
        PlaybackService service = Robolectric.setupService(PlaybackService.class);
        Intent play = new Intent(app, PlaybackService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(play, play.getComponent(), service.onBind(play));
        // FileDownloader's download service (Android runs it in a process of its own): a new one for
        // this app; the one an earlier test's app was bound to is gone, as with its process
        com.liulishuo.filedownloader.services.FileDownloadService downloads =
                Robolectric.setupService(com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService.class);
        Intent download = new Intent(app, com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(download, download.getComponent(), downloads.onBind(download));
        java.lang.reflect.Field guard = com.liulishuo.filedownloader.FileDownloadServiceProxy.class.getDeclaredField("handler");
        guard.setAccessible(true);
        Object connection = guard.get(com.liulishuo.filedownloader.FileDownloadServiceProxy.getImpl());
        if (connection instanceof android.content.ServiceConnection && com.liulishuo.filedownloader.FileDownloader.getImpl().isServiceConnected())
            ((android.content.ServiceConnection) connection).onServiceDisconnected(download.getComponent());
        // a new process: no singleton keeps the context (and with it the login and settings) of an
        // earlier test's application
        for (Class<?> helper : new Class<?>[]{com.brabelor.library.utils.helper.DataHelper.class,
                com.brabelor.library.utils.helper.ConnectionHelper.class, com.ag.common.helper.ActivityHelper.class,
                com.brabelor.library.utils.helper.ShareHelper.class, com.tw.sylero.utils.helper.AppDialogHelper.class}) {
            java.lang.reflect.Field instance = helper.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        com.hyphenate.chat.EMClient.getInstance().logout(true);
        return new BackendServer(Uri.parse(app.getString(R.string.base_url)).getPort());
    }

    /**
     * The screens an earlier test left open stay in the app's activity stack and on the EventBus,
     * and its Realm data in the stand-in (all live in statics, which the test runner keeps); a new
     * install has none of them, so they go.
     */
    @SuppressWarnings("unchecked")
    private static void forgetPreviousScreens() throws ReflectiveOperationException {
        com.ag.common.helper.ActivityHelper.getInstance().clearStack();
        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        java.lang.reflect.Field field = bus.getClass().getDeclaredField("typesBySubscriber");
        field.setAccessible(true);
        for (Object subscriber : new java.util.ArrayList<>(((java.util.Map<Object, ?>) field.get(bus)).keySet()))
            if (subscriber instanceof Activity || subscriber instanceof android.support.v4.app.Fragment)
                bus.unregister(subscriber);
        // the Realm stand-in keeps its stores in memory, where a device keeps the app's files: a new install has none
        for (String name : new String[] {"STORES", "MANAGED"}) {
            java.lang.reflect.Field stores = io.realm.Realm.class.getDeclaredField(name);
            stores.setAccessible(true);
            ((java.util.Map<?, ?>) stores.get(null)).clear();
        }
        // so does the IM stand-in its conversations, and the call listeners of the call screens left open
        java.lang.reflect.Field conversations = com.hyphenate.chat.EMChatManager.class.getDeclaredField("byUser");
        conversations.setAccessible(true);
        ((java.util.Map<?, ?>) conversations.get(com.hyphenate.chat.EMClient.getInstance().chatManager())).clear();
        java.lang.reflect.Field calls = com.hyphenate.chat.EMCallManager.class.getDeclaredField("listeners");
        calls.setAccessible(true);
        ((java.util.List<?>) calls.get(com.hyphenate.chat.EMClient.getInstance().callManager())).clear();
    }

    /** Runs the main looper until the condition holds (20 s at most). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting for " + what + " (last toast: "
                        + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + ")");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The intent of the next activity the app starts. */
    public static Intent nextIntent() {
        AtomicReference<Intent> started = new AtomicReference<>();
        waitUntil("an activity to start", () -> {
            started.set(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            return started.get() != null;
        });
        return started.get();
    }

    /** The next activity the app starts, created and resumed as Android would. */
    public static <T extends Activity> T next(Class<T> expected) {
        return started(expected).get();
    }

    /** The controller of the next activity the app starts, created and resumed (to destroy it once finished, as Android does). */
    public static <T extends Activity> org.robolectric.android.controller.ActivityController<T> started(Class<T> expected) {
        Intent started = nextIntent();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(expected, started).setup();
    }

    /** Registers the user, logs in from the launcher screen and returns the main screen it opens. */
    public static com.tw.sylero.ui.index.MainActivity loginToMain(BackendServer backend, String mobile, String password) {
        register(backend, mobile, password);
        Robolectric.buildActivity(com.tw.sylero.ui.index.StartActivity.class).setup();
        consentIfAsked();
        logIn(next(com.tw.sylero.ui.usercenter.UserLoginActivity.class), mobile, password);
        return next(com.tw.sylero.ui.index.MainActivity.class);
    }

    /** Taps 同意 on the consent dialog (服务协议和隐私政策) that a first start shows when the server names its pages. */
    public static void consentIfAsked() {
        Application app = RuntimeEnvironment.getApplication();
        waitUntil("the consent dialog or the next screen", () -> shadowOf(app).peekNextStartedActivity() != null
                || org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                        && Screens.withText(d.getWindow().getDecorView(), "同意") != null));
        if (shadowOf(app).peekNextStartedActivity() == null)
            Screens.tapDialog("同意");
    }

    /** A new backend stand-in in place of the one given, on the app's port: it knows no token the app holds. */
    public static BackendServer newBackend(BackendServer old) throws java.io.IOException {
        old.stop();
        return new BackendServer(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort());
    }

    /** Types the mobile and password into the login screen and taps its login button. */
    public static void logIn(com.tw.sylero.ui.usercenter.UserLoginActivity login, String mobile, String password) {
        ((android.widget.EditText) login.findViewById(R.id.layout_et_mobile)).setText(mobile);
        ((android.widget.EditText) login.findViewById(R.id.layout_et_pwd)).setText(password);
        Screens.tap(login.findViewById(R.id.layout_btn_login));
    }

    /** Registers a user through the app's own calls, with the code the stand-in sent. */
    public static void register(BackendServer backend, String mobile, String password) {
        AtomicReference<Object> done = new AtomicReference<>();
        ServiceFactory.getInstance().getRxUserHttp().sendMobileCode(mobile, MobileUseType.Register, subscriber(done));
        waitUntil("the mobile code", () -> done.get() != null);
        if (done.get() instanceof Throwable)
            throw new AssertionError(done.get());
        done.set(null);
        ServiceFactory.getInstance().getRxUserHttp().register(mobile, backend.getMobileCode(mobile), password, subscriber(done));
        waitUntil("the registration", () -> done.get() != null);
        if (done.get() instanceof Throwable)
            throw new AssertionError(done.get());
    }

    private static <T> Subscriber<T> subscriber(AtomicReference<Object> done) {
        return new Subscriber<T>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                done.set(e);
            }

            @Override
            public void onNext(T t) {
                done.set(t == null ? "" : t);
            }
        };
    }
}
