/*
 * Drives the study-card screens through Robolectric against the local server, checking both what
 * is shown and what the server holds afterwards. Screens are reached as a user would reach them
 * (home screen, mine tab, locked grid item) or by their ARouter path. The shown side covers texts,
 * toasts and dialogs; the server side covers the cards and orders stored for the account. Each
 * test starts with no card and no orders for the account and with media, phone-state and camera
 * permissions granted. It then sets up exactly what it needs through the helpers: a card of a
 * given type and age, its card_auth, a WeChat package, or a paid flag on an order.
 */
package com.zenlador.es.student.card;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.zenlador.es.student.AppTestBase;
import com.zenlador.es.student.Cards;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.ExperienceVersionActivity;
import com.zenlador.es.student.activity.HomeActivity;
import com.zenlador.es.student.activity.card.AddStudentCardActivity;
import com.zenlador.es.student.activity.card.PaySuccessActivity;
import com.zenlador.es.student.activity.card.UserCardActivity;
import com.zenlador.es.student.activity.user.PayForStudentActivity;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.fragment.ExperienceVersionFragment;
import com.zenlador.es.student.main.mine.view.activity.SpecialistActivity;
import com.zenlador.es.student.startup.view.activity.StartupActivity;
import com.zenlador.es.student.view.TitleBar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The study card as a licence: the card page, binding, buying, the parents' payment and the trial
 * page, against the replacement server, which binds no card and leaves every order unpaid. Cards
 * and paid orders come only from this test code.
 */
public class StudyCardTest extends AppTestBase {

    /**
     * The account every test signs in as; the helpers look it up by this phone number.
     */
    private static final String PHONE = "13800000001";

    @Before
    public void clearCardsAndOrders() {
        // Both removals hold server.state, the lock these tests take whenever they change or scan
        // the server's collections; orders of other users are left in place.
        synchronized (server.state) {
            server.arr("cards").remove(server.card(account()));
            orders().forEach(server.arr("orders")::remove);
        }
        // Granted before each test, so runtime checks for storage, microphone, phone state and
        // camera pass on every screen opened below.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
    }

    // ---- helpers (test side only) ----

    private static JsonObject account() {
        return server.find("accounts", "phone", PHONE);
    }

    /** A card given by test code; negative days give an expired one. */
    private static JsonObject giveCard(String type, int days) {
        // Cards.give works by phone number, and the card is then read back for the account, so
        // callers get the card as the server holds it, with its key and dates.
        Cards.give(server, PHONE, type, days);
        return server.card(account());
    }

    private static void setCardAuth(String auth) {
        synchronized (server.state) {
            // A card must already be given, because card(account()) is used without a null check.
            // In the tests below, 8 leaves only the parents' option on the card page and 10 shows
            // both options.
            server.card(account()).addProperty("card_auth", auth);
        }
    }

    /** What a payment made in WeChat would do to the order: only a test may do it. */
    private static void markPaid(JsonObject order) {
        synchronized (server.state) {
            // The tests read "0" as unpaid; setting "1" here is the only way an order becomes
            // paid, and it has to happen before the app checks the order.
            order.addProperty("pay_status", "1");
        }
    }

    private static List<JsonObject> orders() {
        // 1001 is the user id of the PHONE account, the same id the parents' share link ends with.
        return server.all("orders", "user_id", 1001);
    }

    /** A phone with WeChat on it (the package and its signature, as the SDK checks them). */
    private static void installWeChat() throws Exception {
        // WX_APP_SIGNATURE is a static field of the WeChat SDK, so setAccessible is needed and get
        // takes null. Its value becomes the installed package's signature.
        Field f = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        f.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.signatures = new Signature[]{new Signature((String) f.get(null))};
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    private static void signIn() {
        SpUtil.setKeyFirstIn(false);
        SpUtil.setKeyUserToken(server.issueToken(account()));
    }

    /** The home screen as a signed-in user reaches it, with its data loaded. */
    private static HomeActivity home() {
        signIn();
        launch(StartupActivity.class, new Intent(app(), StartupActivity.class));
        Activity home = next(5000);
        assertTrue(String.valueOf(home), home instanceof HomeActivity);
        // Waits until the app singleton holds both the home-page bean and the student info, so
        // later taps act on loaded data.
        assertTrue(waitFor(() -> EsStudentApp.getInstance().getHomePageStudentBean() != null
                && EsStudentApp.getInstance().getStudentInfo() != null, 5000));
        return (HomeActivity) home;
    }

    /** Taps the first function of the home screen's textbook grid (locked without a valid card). */
    private static void tapFirstFunction(HomeActivity home) {
        // The grid's adapter fills only after the home data arrives, so taps wait for at least one
        // item.
        assertTrue(waitFor(() -> {
            GridView grid = home.findViewById(R.id.gv_sync_book);
            return grid != null && grid.getAdapter() != null && grid.getAdapter().getCount() > 0;
        }, 5000));
        GridView grid = home.findViewById(R.id.gv_sync_book);
        // performItemClick passes the listener a row view that getView builds for position 0 with
        // id 0; that view is never attached to the grid.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
    }

    private static SpecialistActivity cardPageFromMineTab() {
        HomeActivity home = home();
        RadioGroup tabs = home.findViewById(R.id.main_group);
        // Child 2 of the main tab group is the tab holding ll_mine_card_layout; idle lets the tab
        // switch finish before that entry is clicked.
        tabs.getChildAt(2).performClick();
        idle();
        home.findViewById(R.id.ll_mine_card_layout).performClick();
        Activity page = next(5000);
        assertTrue(String.valueOf(page), page instanceof SpecialistActivity);
        return (SpecialistActivity) page;
    }

    /**
     * Opens the screen by its route: no live screen navigates to /nocard/addonline or
     * /testuse/englishSay, and to /card/user only after a payment.
     */
    private static Activity route(String path) {
        // navigation() with no context starts the screen from the application; next() waits up to
        // 5000 ms and returns the started screen.
        ARouter.getInstance().build(path).navigation();
        return next(5000);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }

    private static boolean toastIs(String text) {
        return waitFor(() -> text.equals(toast()), 5000);
    }

    /** Waits for a dialog showing the view of that id. */
    private static View awaitDialogView(int id) {
        // Polls the latest dialog for up to 5000 ms; it must be showing and its window must
        // contain the id, so an older or hidden dialog does not count.
        boolean shown = waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.getWindow().findViewById(id) != null;
        }, 5000);
        Dialog d = ShadowDialog.getLatestDialog();
        // On failure, the message lists the texts of whichever dialog is latest, or says there is
        // none.
        assertTrue(d == null ? "no dialog" : texts(d.getWindow().getDecorView()).toString(), shown);
        return d.getWindow().findViewById(id);
    }

    // ---- my study card ----

    @Test
    public void myCardShowsItsNameMaskedKeyAndValidity() {
        JsonObject card = giveCard("1", 30);
        signIn();
        UserCardActivity page = (UserCardActivity) route("/card/user");
        TextView key = page.findViewById(R.id.tv_key);
        String k = card.get("card_key").getAsString();
        // The page masks the middle of the key. For a 19-character key such as
        // ABCD-EFGH-JKLM-NPQR, characters 0 to 4 and 15 onward are kept, giving
        // ABCD-****-****-NPQR.
        String masked = k.substring(0, 5) + "****-****-" + k.substring(15);
        assertTrue(key.getText().toString(), waitFor(() -> masked.equals(key.getText().toString()), 5000));
        assertEquals("不限时学习卡", ((TextView) page.findViewById(R.id.tv_gradle)).getText().toString());
        // Validity shows the date part, the first 10 characters, of the card's used_time and
        // expire_time.
        assertEquals(String.format("有效期：%s—%s", card.get("used_time").getAsString().substring(0, 10),
                card.get("expire_time").getAsString().substring(0, 10)),
                ((TextView) page.findViewById(R.id.tv_card_des)).getText().toString());
        // A card still valid draws its key in color_fdefc7; the expired test below expects white
        // instead.
        assertEquals(page.getResources().getColor(R.color.color_fdefc7), key.getCurrentTextColor());
        // The title bar's entry opens the card page.
        touch(page.findViewById(R.id.title_bar), "绑卡");
        // touch finds the title bar's entry by its text; the started screen is taken from the
        // app's queue of started intents, not waited for.
        assertEquals(SpecialistActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anExpiredCardIsDrawnInTheExpiredStyle() {
        giveCard("2", -3);
        signIn();
        UserCardActivity page = (UserCardActivity) route("/card/user");
        TextView key = page.findViewById(R.id.tv_key);
        assertTrue(waitFor(() -> key.getCurrentTextColor() == page.getResources().getColor(R.color.colorWhite), 5000));
    }

    // ---- the card page ----

    @Test
    public void parentsShareNeedsWeChatOnThePhone() {
        giveCard("1", -1);
        // With card_auth 8, the hand-entry option is hidden and only the parents' share remains.
        setCardAuth("8");
        SpecialistActivity page = cardPageFromMineTab();
        assertEquals(View.GONE, page.findViewById(R.id.tv_specialist_bind_by_hand).getVisibility());
        page.findViewById(R.id.tv_specialist_bind_by_parents).performClick();
        awaitDialogView(R.id.ll_dialog_bind_by_parents_send_to_parents).performClick();
        // No WeChat package is installed in this test, so the share stops at this toast.
        assertTrue(toast(), toastIs("您还没有安装微信，请先安装微信客户端"));
    }

    @Test
    public void aShareThatNeverLeftAsksNothingOnReturn() {
        giveCard("1", -1);
        setCardAuth("8");
        SpecialistActivity page = cardPageFromMineTab();
        touch(page.findViewById(R.id.tv_specialist_bind_by_parents));
        touch(awaitDialogView(R.id.ll_dialog_bind_by_parents_send_to_parents));
        assertTrue(toast(), toastIs("您还没有安装微信，请先安装微信客户端"));
        // Back on the card page, the refresh prompt must not show: the latest dialog may be
        // absent, closed, or another dialog without tv_to_mine_refresh_card_button.
        backTo(page);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d == null || !d.isShowing() || d.getWindow().findViewById(R.id.tv_to_mine_refresh_card_button) == null);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real PNG bytes for the share's thumbnail
    public void sendingToParentsSharesTheServersLinkThroughWeChat() throws Exception {
        // WeChat is installed first, so the share gets past the install check and starts an
        // activity in com.tencent.mm.
        installWeChat();
        giveCard("1", -1);
        setCardAuth("8");
        SpecialistActivity page = cardPageFromMineTab();
        touch(page.findViewById(R.id.tv_specialist_bind_by_parents));
        touch(awaitDialogView(R.id.ll_dialog_bind_by_parents_send_to_parents));
        // peek waits for the share without taking its intent off the queue; the toast text serves
        // only as the failure message.
        assertTrue(toast(), waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null, 5000));
        Intent toWeChat = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        // The shared webpage link must end with this account's user id.
        assertTrue(toWeChat.getStringExtra("_wxwebpageobject_webpageUrl"),
                toWeChat.getStringExtra("_wxwebpageobject_webpageUrl").endsWith("?user_id=1001"));
    }

    @Test
    public void cardAuthTenOffersBothWaysToBind() {
        giveCard("1", -1);
        // card_auth 10 shows the hand-entry and the parents' options together.
        setCardAuth("10");
        SpecialistActivity page = cardPageFromMineTab();
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_specialist_bind_by_hand).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_specialist_bind_by_parents).getVisibility());
    }

    // ---- bind a card by number, from the no-card gate ----

    @Test
    public void withoutACardALockedFunctionOpensBindingWhichTheServerRefuses() {
        HomeActivity home = home();
        tapFirstFunction(home);
        Activity bind = next(5000);
        assertTrue(String.valueOf(bind), bind instanceof AddStudentCardActivity);
        ((EditText) bind.findViewById(R.id.et_card_key)).setText("ABCD-EFGH-JKLM-NPQR");
        bind.findViewById(R.id.btn_sub).performClick();
        assertTrue(toast(), toastIs("学习卡号不存在，请核对后重新输入"));
        assertNull(server.card(account()));
        assertTrue(!bind.isFinishing());
    }

    @Test
    public void aCardNumberAlreadyInUseIsRefused() {
        // A second account owns a valid card. Its key is entered here, and the refusal leaves this
        // account still without a card.
        Cards.give(server, "13800000002", "1", 30);
        String taken = server.card(server.find("accounts", "phone", "13800000002")).get("card_key").getAsString();
        tapFirstFunction(home());
        Activity bind = next(5000);
        assertTrue(String.valueOf(bind), bind instanceof AddStudentCardActivity);
        ((EditText) bind.findViewById(R.id.et_card_key)).setText(taken);
        bind.findViewById(R.id.btn_sub).performClick();
        assertTrue(toast(), toastIs("该学习卡已被绑定"));
        assertNull(server.card(account()));
    }

    // ---- the expired gate ----

    @Test
    public void withAnExpiredCardALockedFunctionShowsTheExpiredDialogThenTheCardPage() {
        // A type 1 card that expired 2 days ago: the locked grid item shows the expired dialog,
        // whose button leads to the card page, instead of the bind screen.
        giveCard("1", -2);
        HomeActivity home = home();
        tapFirstFunction(home);
        awaitDialogView(R.id.tv_dialog_card_expired_bind_now).performClick();
        Activity page = next(5000);
        assertTrue(String.valueOf(page), page instanceof SpecialistActivity);
    }

    @Test
    public void anOralOnlyCardKeepsMyClassLocked() {
        // A type 3 card, though valid for 30 days, still gets the expired dialog on the mine tab's
        // join-class entry.
        giveCard("3", 30);
        HomeActivity home = home();
        RadioGroup tabs = home.findViewById(R.id.main_group);
        tabs.getChildAt(2).performClick();
        idle();
        home.findViewById(R.id.lt_join_class).performClick();
        assertNotNull(awaitDialogView(R.id.tv_dialog_card_expired_bind_now));
    }

    // ---- buy a card ----

    @Test
    public void buyingWithoutWeChatSaysSoAndCreatesNoOrder() {
        // Without installWeChat, the submit stops at the uninstalled toast before any order
        // reaches the server.
        giveCard("1", -5);
        home();
        Activity buy = route("/nocard/addonline");
        buy.findViewById(R.id.btn_submit).performClick();
        assertTrue(toast(), toastIs(app().getString(R.string.wechat_uninstalled)));
        assertTrue(orders().isEmpty());
    }

    @Test
    public void alipayIsRefusedAfterTheOrderIsCreated() {
        giveCard("1", -5);
        home();
        Activity buy = route("/nocard/addonline");
        // Selecting Alipay and then idling lets the choice take effect before submit.
        buy.findViewById(R.id.layout_alipay).performClick();
        idle();
        buy.findViewById(R.id.btn_submit).performClick();
        assertEquals("请使用微信支付", ((TextView) awaitDialogView(R.id.title)).getText().toString());
        // The order is stored with pay_source ALIPAY_APP and pay_status 0, even though the dialog
        // asks for WeChat.
        assertEquals(1, orders().size());
        assertEquals("ALIPAY_APP", orders().get(0).get("pay_source").getAsString());
        assertEquals("0", orders().get(0).get("pay_status").getAsString());
    }

    @Test
    public void aWeChatOrderStaysUnpaidAndTheAppSaysSo() throws Exception {
        installWeChat();
        giveCard("1", -5);
        home();
        Activity buy = route("/nocard/addonline");
        // The screen shows the price with one decimal (¥398.0), while the stored order_price has
        // two (398.00).
        assertTrue(waitFor(() -> "¥398.0".equals(((TextView) buy.findViewById(R.id.tv_price)).getText().toString()), 5000));
        buy.findViewById(R.id.btn_submit).performClick();
        View paid = awaitDialogView(R.id.yes);
        assertEquals(1, orders().size());
        assertEquals("398.00", orders().get(0).get("order_price").getAsString());
        // Yes checks the order. It is still unpaid, so the failure toast shows, the warning layout
        // becomes visible and pay_status stays 0.
        paid.performClick();
        assertTrue(toast(), toastIs("订单支付失败，请重新支付！"));
        assertEquals(View.VISIBLE, buy.findViewById(R.id.layout_warning).getVisibility());
        assertEquals("0", orders().get(0).get("pay_status").getAsString());
    }

    @Test
    public void anOrderPaidByTestCodeLeadsToThePaySuccessPage() throws Exception {
        installWeChat();
        giveCard("1", -5);
        home();
        Activity buy = route("/nocard/addonline");
        buy.findViewById(R.id.btn_submit).performClick();
        View paid = awaitDialogView(R.id.yes);
        // The order is marked paid between its creation and the tap on yes, so the check behind
        // yes finds pay_status 1.
        markPaid(orders().get(0));
        paid.performClick();
        Activity done = next(5000);
        assertTrue(String.valueOf(done), done instanceof PaySuccessActivity);
        // The success page shows two decimals and the WeChat pay type; its card button then leads
        // to the user card page.
        assertEquals("¥398.00", ((TextView) done.findViewById(R.id.tv_pay_money)).getText().toString());
        assertEquals("微信支付", ((TextView) done.findViewById(R.id.tv_pay_type)).getText().toString());
        done.findViewById(R.id.tv_to_card).performClick();
        Activity card = next(5000);
        assertTrue(String.valueOf(card), card instanceof UserCardActivity);
    }

    // ---- parents pay ----

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real PNG bytes for the share's thumbnail
    public void parentPaymentSharesThePayPageAndLeadsToTheCardPage() throws Exception {
        installWeChat();
        giveCard("1", -5);
        home();
        // No screen navigates to /user/payforstudent: the test starts there.
        ActivityController<PayForStudentActivity> controller =
                Robolectric.buildActivity(PayForStudentActivity.class, new Intent(app(), PayForStudentActivity.class)).setup();
        // The controller is kept so this same screen can be paused and resumed later; setup has
        // already brought it to resumed and visible.
        PayForStudentActivity pay = controller.get();
        // This page uses the full-width yuan sign, unlike the ¥ on the buy and success pages.
        assertEquals("￥398.00", ((TextView) pay.findViewById(R.id.tv_act_price)).getText().toString());
        touch(pay.getWindow().getDecorView(), "立即支付");
        idle();
        Intent toWeChat = shadowOf(app()).getNextStartedActivity();
        assertNotNull(toWeChat);
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        // The pay page's link carries the app's API_TYP meta-data.
        assertTrue(toWeChat.getStringExtra("_wxwebpageobject_webpageUrl"),
                toWeChat.getStringExtra("_wxwebpageobject_webpageUrl").contains("%26api_type%3D1&"));
        // Pausing and resuming, as on return from WeChat, makes the page show its payment dialog;
        // yes then opens the user card page.
        controller.pause().resume(); // back from WeChat
        awaitDialogView(R.id.yes).performClick();
        Activity card = next(5000);
        assertTrue(String.valueOf(card), card instanceof UserCardActivity);
    }

    // ---- trial exercises ----

    @Test
    public void theTrialPageListsTheServersTrialExercises() {
        giveCard("5", 7);
        signIn();
        Activity trial = route("/testuse/englishSay");
        assertTrue(String.valueOf(trial), trial instanceof ExperienceVersionActivity);
        ExperienceVersionFragment list = (ExperienceVersionFragment) ((ExperienceVersionActivity) trial)
                .getSupportFragmentManager().findFragmentByTag("ExperienceVersionFragment");
        assertNotNull(list);
        // The list counts as loaded once the adapter exists; for this type 5 card it holds no
        // items.
        assertTrue(waitFor(() -> list.adapter != null && list.adapter.getItemCount() == 0, 5000));
        ((TitleBar) trial.findViewById(R.id.main_title)).preformLeftBack();
        Activity back = next(5000);
        // Back on the title bar starts NoCardSettingActivity rather than just closing. The class
        // is compared by simple name, and a missing screen yields null.
        assertEquals("NoCardSettingActivity", back == null ? null : back.getClass().getSimpleName());
    }
}
