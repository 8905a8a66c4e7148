/*
 * Drives Home's game tab under Robolectric against the seeded demo user. Tests cover the reward
 * dialog, forest layout and saved positions, the sapling dialog and meditation launch, the nursery
 * shop and its queue, and the first-visit onboarding. setUp reseeds before every test; a test that
 * needs different data reseeds again or overwrites a document before starting Home. The static
 * helpers at the bottom are shared with GameRulesTest. The main looper only runs when a helper
 * idles it, so each click is followed by idle() or idleFor() before its results are checked.
 */
package com.lorberia.thrive.screens.home.game.gamearea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.AtomLockedToast;
import com.lorberia.thrive.models.forest.Tree;
import com.lorberia.thrive.models.forest.TreeStage;
import com.lorberia.thrive.screens.home.HomeActivity;
import com.lorberia.thrive.screens.home.HomeActivityTest;
import com.lorberia.thrive.screens.home.HomeViewModel;
import com.lorberia.thrive.screens.tasksession.PerformHabitActivity;
import com.lorberia.thrive.store.SharedPrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The tree game from Home's game tab on the seeded demo user (level 1, Pine queued). */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    @Before
    public void setUp() throws Exception {
        // 5 water buys nothing, so Home announces no tree.
        HomeActivityTest.seedDemoUser(5);
    }

    @Test
    public void showForestOpensTheGameTab() throws Exception {
        // The no-argument seed must produce a reward, because the test expects TREE_REWARD_DIALOG
        // to exist so it can press its Show button.
        HomeActivityTest.seedDemoUser();
        HomeActivity activity = HomeActivityTest.startHome();
        dialog(activity, "TREE_REWARD_DIALOG").requireDialog().findViewById(R.id.btn_show).performClick();
        idle();
        // Show must put FragmentGame into fl_home and also move the bottom navigation selection to
        // the game item.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_home) instanceof FragmentGame);
        assertEquals(R.id.action_game, ((BottomNavigationView) activity.findViewById(R.id.navigation)).getSelectedItemId());
    }

    @Test
    public void forestPlacesTheTreesAndTheQueuedSaplingAndSavesNewPositions() {
        // A tree stored before positions were kept: it gets the first cell from the far corner.
        objects("userObjects", Collections.<String, Object>singletonMap("objects", Collections.singletonList(
                Map.of("id", "oak", "name", "Oak", "treeURI", "tree_oak"))));
        // The sapling keeps a saved cell, so the random pick for a new one can't take the oak's.
        FirebaseFirestore.getInstance().collection("userGameProgress").document("gp-demo")
                .update(Map.of("saplingPlanted", true, "xSaplingPos", -1L, "ySaplingPos", -1L));
        HomeActivity activity = HomeActivityTest.startHome();
        FragmentGame game = openGame(activity);

        // The oak was written without posX, posY or isPositionAllocated, so these fields can only
        // come from the game saving the position it assigned.
        Map<?, ?> oak = (Map<?, ?>) ((List<?>) HomeActivityTest.document("userObjects", "gp-demo").get("objects")).get(0);
        assertEquals(2L, oak.get("posX"));
        assertEquals(2L, oak.get("posY"));
        assertEquals(true, oak.get("isPositionAllocated"));

        Map<String, Object> progress = HomeActivityTest.document("userGameProgress", "gp-demo");
        List<Tree> trees = viewModel(activity).getUserGameItemList().getValue();
        // The queued sapling is appended last to the view model's tree list.
        Tree sapling = trees.get(trees.size() - 1);
        assertEquals("Pine", sapling.getName());
        assertEquals(TreeStage.STAGE_1, sapling.getTreeStage());
        // The sapling's cell must match the position saved in userGameProgress.
        assertEquals(progress.get("xSaplingPos"), sapling.getPosX());
        assertEquals(progress.get("ySaplingPos"), sapling.getPosY());

        // The forest view is expected to hold exactly two children: the oak and the sapling.
        assertEquals(2, ((ViewGroup) game.requireView().findViewById(R.id.game_view)).getChildCount());
        assertEquals(View.VISIBLE, game.requireView().findViewById(R.id.iv_button_shop).getVisibility());
    }

    @Test
    public void tappingTheSaplingShowsItAndMeditateStartsTodaysMeditation() {
        HomeActivity activity = HomeActivityTest.startHome();
        saplingView(openGame(activity)).performClick();
        // saplingPlanted is already true before the looper runs, so it is read straight after the
        // click.
        assertEquals(true, HomeActivityTest.document("userGameProgress", "gp-demo").get("saplingPlanted"));
        idle();
        DialogFragment details = dialog(activity, "sapling_details_dialog");
        assertEquals("Pine", ((TextView) details.requireDialog().findViewById(R.id.tv_tree_name)).getText().toString());

        details.requireDialog().findViewById(R.id.btn_meditate).performClick();
        idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PerformHabitActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("meditate to grow", started.getStringExtra(PerformHabitActivity.KEY_INTENT_USER_FLOW));
        // A default of 0 means that a missing extra fails this check instead of passing by chance.
        assertEquals(3, started.getIntExtra(PerformHabitActivity.KEY_INTENT_END_SECTION_NUMBER, 0));
    }

    @Test
    public void meditateOnceEveryCourseDayIsDoneStartsNoSession() throws Exception {
        // A seed in which every course day is done, so Meditate has no session left to open.
        HomeActivityTest.seedDemoUser(7, "[1, 2, 3, 4, 5, 6, 7]", 7, 5);
        HomeActivity activity = HomeActivityTest.startHome();
        saplingView(openGame(activity)).performClick();
        idle();
        dialog(activity, "sapling_details_dialog").requireDialog().findViewById(R.id.btn_meditate).performClick();
        idle();
        // Nothing is started, so the shadow has no pending intent and returns null.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void nurseryListsByUnlockLevelRefusesALockedTreeAndQueuesThePlantNextOne() {
        HomeActivity activity = HomeActivityTest.startHome();
        FragmentGame game = openGame(activity);
        RecyclerView grid = openShop(activity, game).findViewById(R.id.rv_shop);
        assertEquals("Oak", itemText(grid, 0, R.id.tv_item_name));
        assertEquals("Pine", itemText(grid, 1, R.id.tv_item_name));
        // The third nursery entry is locked, so its price slot shows the level it needs.
        assertEquals("Level 3", itemText(grid, 2, R.id.tv_item_price));

        // The locked tall pine in the carousel: refused with a toast, the queue kept.
        item(grid, 2).findViewById(R.id.iv_shop_tree).performClick();
        idle();
        DialogFragment carousel = dialog(activity, "nursery_carosuel_details_dialog");
        // The carousel pager's first child is a RecyclerView of pages, and page 2 is the tall
        // pine.
        RecyclerView pages = (RecyclerView) ((ViewGroup) carousel.requireDialog().findViewById(R.id.pager)).getChildAt(0);
        item(pages, 2).findViewById(R.id.container_1).performClick();
        idle();
        assertTrue(ShadowToast.getLatestToast() instanceof AtomLockedToast);
        assertEquals("Unlocks after you reach level 3",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_added_desc)).getText().toString());
        // The refused pick leaves the seeded pine at the head of the queue.
        assertEquals("pine", queued().get("id"));

        // Closes the carousel before picking the oak from the shop grid behind it.
        item(pages, 2).findViewById(R.id.cross).performClick();
        idle();
        item(grid, 0).findViewById(R.id.view_tree_status).performClick();
        idle();
        assertEquals("oak", queued().get("id"));
        // The forest behind reloads with the new sapling.
        List<Tree> trees = viewModel(activity).getUserGameItemList().getValue();
        assertEquals("Oak", trees.get(trees.size() - 1).getName());
    }

    @Test
    public void leavingTheNurseryWithAnEmptyQueueQueuesTheDefaultTree() {
        HomeActivity activity = HomeActivityTest.startHome();
        View shop = openShop(activity, openGame(activity));
        item(shop.findViewById(R.id.rv_queue), 0).findViewById(R.id.btn_item_remove).performClick();
        idle();
        // Removing the only queued tree leaves the stored queue list empty.
        assertTrue(((List<?>) HomeActivityTest.document("userQueueObjects", "gp-demo").get("objects")).isEmpty());

        shop.findViewById(R.id.close_btn).performClick();
        idle();
        // Closing with an empty queue shows checkDialog and writes default_tree, while the shop
        // dialog stays added.
        assertTrue(dialog(activity, "checkDialog").isAdded());
        assertEquals("default_tree", queued().get("id"));
        assertTrue(dialog(activity, "shopDialog").isAdded());
    }

    @Test
    public void aTreePickedFromTheNurseryReplacesTheQueueSoRemovingItLeavesItEmpty() {
        HomeActivity activity = HomeActivityTest.startHome();
        View shop = openShop(activity, openGame(activity));
        item(shop.findViewById(R.id.rv_shop), 0).findViewById(R.id.view_tree_status).performClick();
        idle();
        // The oak is now entry 0, so it took the pine's place instead of being added after it.
        assertEquals("oak", queued().get("id"));
        item(shop.findViewById(R.id.rv_queue), 0).findViewById(R.id.btn_item_remove).performClick();
        idle();

        shop.findViewById(R.id.close_btn).performClick();
        idle();
        // The queue is empty again, so closing the shop takes the same checkDialog path as the
        // empty-queue test.
        assertTrue(dialog(activity, "checkDialog").isAdded());
    }

    @Test
    public void firstVisitShowsTheSaplingThenStepsThroughTheGameOnboarding() {
        // Empty stored objects plus onboarding progress 1 put Home on the first-visit path.
        objects("userObjects", Collections.<String, Object>singletonMap("objects", new ArrayList<>()));
        SharedPrefManager.getInstance(RuntimeEnvironment.getApplication()).setOnBoardingUserProgress(1);
        HomeActivity activity = HomeActivityTest.startHome();
        openGame(activity);
        DialogFragment sapling = dialog(activity, "sapling_info_dialog");
        assertEquals("Pine", ((TextView) sapling.requireDialog().findViewById(R.id.tree_name)).getText().toString());
        sapling.requireDialog().findViewById(R.id.show_me).performClick();
        idle();

        DialogFragment onboarding = dialog(activity, "oBoardingDialog");
        TextView title = onboarding.requireDialog().findViewById(R.id.tv_onboarding_title);
        View root = onboarding.requireDialog().findViewById(R.id.onboarding_root);
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        String[] steps = {"This is your forest. Your first sapling is already planted.",
                "Meditate every day and your sapling grows into a tree.",
                "Visit the shop to pick the next trees for your forest."};
        // Each pass advances 10 seconds so the delayed step text appears. It checks that progress
        // has reached i + 2 (2, 3, then 4) and that Home stays disabled, then taps the root to
        // advance.
        for (int i = 0; i < steps.length; i++) {
            idleFor(10_000);
            assertEquals(steps[i], title.getText().toString());
            assertEquals(i + 2, SharedPrefManager.getInstance(activity).getOnBoardingUserProgress());
            assertTrue(!navigation.getMenu().findItem(R.id.action_home).isEnabled());
            root.performClick();
        }
        idle();
        assertNull(dialog(activity, "oBoardingDialog"));
        // After the last step, progress is reset to -1 and Home is enabled again.
        assertEquals(-1, SharedPrefManager.getInstance(activity).getOnBoardingUserProgress());
        assertTrue(navigation.getMenu().findItem(R.id.action_home).isEnabled());
    }

    static void idle() {
        // Runs only the tasks already due on the main looper; delayed tasks wait until the clock
        // moves.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        // Moves the looper clock forward by the given time, running posted and delayed tasks that
        // fall due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static FragmentGame openGame(HomeActivity activity) {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.action_game);
        // The forest is set up once the game view is laid out.
        idleFor(1000);
        return (FragmentGame) activity.getSupportFragmentManager().findFragmentById(R.id.fl_home);
    }

    static View openShop(HomeActivity activity, FragmentGame game) {
        game.requireView().findViewById(R.id.iv_button_shop).performClick();
        idleFor(100);
        // dialog() returns null when no fragment has the tag, so a shop that never opened makes
        // requireDialog throw.
        return dialog(activity, "shopDialog").requireDialog().findViewById(R.id.shop_fl);
    }

    static View saplingView(FragmentGame game) {
        ViewGroup forest = game.requireView().findViewById(R.id.game_view);
        for (int i = 0; i < forest.getChildCount(); i++) {
            // The first forest child with a click listener is taken as the sapling; with none,
            // this returns null and the caller's click throws.
            if (forest.getChildAt(i).hasOnClickListeners()) return forest.getChildAt(i);
        }
        return null;
    }

    static View item(RecyclerView list, int position) {
        // Scrolling and then idling lets the list bind a holder for the position; an unbound
        // position gives a null holder and the caller fails.
        list.scrollToPosition(position);
        idleFor(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String itemText(RecyclerView list, int position, int id) {
        return ((TextView) item(list, position).findViewById(id)).getText().toString();
    }

    static DialogFragment dialog(HomeActivity activity, String tag) {
        // Returns null when no fragment has the tag, which the onboarding test uses to confirm the
        // dialog is gone.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static HomeViewModel viewModel(HomeActivity activity) {
        // With the same owner and factory, the provider returns the activity's existing
        // HomeViewModel instead of a new one.
        return new ViewModelProvider(activity, activity.getFactory()).get(HomeViewModel.class);
    }

    static void objects(String collection, Map<String, Object> fields) {
        // set replaces the whole gp-demo document in the given collection.
        FirebaseFirestore.getInstance().collection(collection).document("gp-demo").set(fields);
    }

    static Map<?, ?> queued() {
        // Reads the first queue entry; an empty queue makes get(0) throw.
        return (Map<?, ?>) ((List<?>) HomeActivityTest.document("userQueueObjects", "gp-demo").get("objects")).get(0);
    }
}
