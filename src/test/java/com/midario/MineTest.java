/*
 * Exercises the user centre, which is page 3 of the main screen, and its settings screen. Tests
 * first prepare server data through StubServer and an account through loginAs. They then set up
 * the shared MainActivity controller, tap the mine tab, and read counts and names off the page or
 * follow the intents it starts. A name saved in ShopMineActivity is checked on that screen and,
 * once the main screen resumes, on the user centre. Failures are checked through the toast that
 * carries the server's message.
 */
package com.midario;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.midario.activity.CaseManageActivity;
import com.midario.activity.CopyrightManageActivity;
import com.midario.activity.LeaveMessageActivity;
import com.midario.activity.MarkManageActivity;
import com.midario.activity.MineCollectionActivity;
import com.midario.activity.PatentManageActivity;
import com.midario.activity.ShopMineActivity;
import com.midario.app.MyApplication;
import com.midario.instance.TaskSuccessInfo;
import com.midario.stub.StubServer;
import com.midario.webview.MyWebActivity;
import com.midario.welcome.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends AppTest {

    /**
     * There is one controller per test instance, and tests call setup, pause and resume on it
     * themselves, so they can log in or change data before the page first loads.
     */
    private final ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);

    /** Taps the "mine" tab and gives the started screen's intent, if any. */
    private Intent tapMine() {
        main.get().findViewById(R.id.bottom_bar_ll_mine).performClick();
        // While logged out this is the intent for the login screen, which the settings test builds
        // and drives.
        return shadowOf(main.get()).getNextStartedActivity();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void mineShowsTheUserCentreAndOpensItsEntries() throws Exception {
        // one mark, no case, two copyright and three patent records: any two counts swapped differ
        StubServer.put("records", "[{uid:'1',type:'1'},{uid:'1',type:'2'},{uid:'1',type:'2'},"
                + "{uid:'1',type:'3'},{uid:'1',type:'3'},{uid:'1',type:'3'}]");
        // The account is stored before setup, so the user centre already has a user when the main
        // screen is first created.
        loginAs("1");
        main.setup();
        tapMine();
        // The user centre is pager page 3, and its name text only changes once the user request
        // has answered, hence the wait before the other fields are read.
        final View mine = page(main.get(), 3);
        waitFor(() -> "未设置".equals(text(mine, R.id.fragment_mine_tv_username)));
        assertEquals("13800000000", text(mine, R.id.fragment_mine_tv_phone));
        assertEquals("1 0 2 3", text(mine, R.id.fragment_mine_tv_marknum) + " " + text(mine, R.id.fragment_mine_tv_case)
                + " " + text(mine, R.id.fragment_mine_tv_copyrightnum) + " " + text(mine, R.id.fragment_mine_tv_patentnum));
        ImageView head = (ImageView) mine.findViewById(R.id.fragment_mine_img_head);
        // The head image must be the default head drawable, which the shadow identifies by the
        // resource id it was created from.
        assertEquals(R.drawable.icon_default_head, shadowOf(head.getDrawable()).getCreatedFromResId());
        // entries and screens are parallel arrays: tapping entries[i] must start screens[i]. Both
        // the head image and the title bar's third child open ShopMineActivity.
        View[] entries = {head, ((ViewGroup) mine.findViewById(R.id.mTitleBar)).getChildAt(2),
                mine.findViewById(R.id.fragment_mine_ll_mark), mine.findViewById(R.id.fragment_mine_ll_copyright),
                mine.findViewById(R.id.fragment_mine_ll_patent), mine.findViewById(R.id.fragment_mine_ll_planning),
                mine.findViewById(R.id.fragment_mine_ll_message), mine.findViewById(R.id.fragment_mine_ll_collection),
                mine.findViewById(R.id.fragment_mine_ll_case)};
        Class<?>[] screens = {ShopMineActivity.class, ShopMineActivity.class, MarkManageActivity.class,
                CopyrightManageActivity.class, PatentManageActivity.class, MyWebActivity.class,
                LeaveMessageActivity.class, MineCollectionActivity.class, CaseManageActivity.class};
        for (int i = 0; i < entries.length; i++) {
            entries[i].performClick();
            assertEquals(screens[i].getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void settingsShowTheHeadAndNameAndSaveANewName() throws Exception {
        main.setup();
        // The login screen is built from the intent that the mine tab started, and it is driven
        // with a different account from the one loginAs stores.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, tapMine()).setup().get();
        ((EditText) login.findViewById(R.id.login_et_phone)).setText("13900000000");
        ((EditText) login.findViewById(R.id.login_et_password)).setText("654321");
        login.findViewById(R.id.login_btn_login).performClick();
        waitFor(login::isFinishing);
        // Pausing and resuming gives the main screen the lifecycle it goes through when the login
        // screen closes over it, before mine is tapped again.
        main.pause().resume();
        tapMine();
        final View mine = page(main.get(), 3);
        waitFor(() -> "李四".equals(text(mine, R.id.fragment_mine_tv_username)));
        mine.findViewById(R.id.fragment_mine_img_head).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        // The main screen stays paused while ShopMineActivity is in front, and resumes at the end
        // so the user centre can show the saved name.
        main.pause();
        ShopMineActivity shop = Robolectric.buildActivity(ShopMineActivity.class, intent).setup().get();
        View shopHead = shop.findViewById(R.id.shop_mine_img_head);
        assertEquals("http://service.example/Uploads/head.png", TaskSuccessInfo.getInstance().getPhotoPic());
        // The head view's tag carries a field named model, and it must equal the photo URL held by
        // TaskSuccessInfo, so the settings screen loads the photo the login stored.
        assertEquals(TaskSuccessInfo.getInstance().getPhotoPic(), ReflectionHelpers.getField(shopHead.getTag(), "model"));
        assertEquals("李四", text(shop.getWindow().getDecorView(), R.id.shop_mine_tv_username));
        ((EditText) shop.findViewById(R.id.shop_mine_et_username)).setText("王五");
        shop.findViewById(R.id.shop_mine_btn_save).performClick();
        waitFor(() -> "王五".equals(text(shop.getWindow().getDecorView(), R.id.shop_mine_tv_username)));
        main.resume();
        waitFor(() -> "王五".equals(text(mine, R.id.fragment_mine_tv_username)));
    }

    @Test
    public void userCentreFailuresLeaveNoLoadingDialog() throws Exception {
        main.setup();
        main.get().findViewById(R.id.bottom_bar_ll_regist).performClick();
        // A dialog has been created by this point, and it must already be dismissed after the
        // regist tab is tapped.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // With account 9, the user centre request made after the resume must end in the server's
        // refusal toast.
        loginAs("9");
        main.pause().resume();
        waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anEmptyNameIsRefusedWithTheServersMessage() throws Exception {
        loginAs("1");
        ShopMineActivity shop = Robolectric.buildActivity(ShopMineActivity.class).setup().get();
        // Saving with the name field left empty still gets an answer. The server's refusal is
        // toasted, and the stored user's name stays null.
        shop.findViewById(R.id.shop_mine_btn_save).performClick();
        waitFor(() -> "用户名不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(MyApplication.getInstance().getUser_2().getLists().getUser_name());
    }
}
