/*
 * Robolectric tests of the forest game rules: how seeded water buys queued trees when home starts,
 * how GameUtils sizes the grid and gives trees their cells, and how the shop treats a tree once
 * its level is reached. The store-backed tests seed the demo user, start home through
 * HomeActivityTest and read back what was written. The grid tests call GameUtils directly on trees
 * built by the tree and trees helpers.
 */
package com.lorberia.thrive.screens.home.game.gamearea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Pair;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.lorberia.thrive.R;
import com.lorberia.thrive.models.forest.Tree;
import com.lorberia.thrive.models.forest.TreeStage;
import com.lorberia.thrive.screens.home.HomeActivity;
import com.lorberia.thrive.screens.home.HomeActivityTest;
import com.lorberia.thrive.screens.home.game.GameUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The rules the game rests on: what water buys, where trees go on the grid, which trees are unlocked. */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

    @Test
    public void waterPlantsTheLastQueuedTreeWhileItLastsAndTheDefaultTreeForAnEmptyQueue() throws Exception {
        // 30 water buys the queued pine (15) twice.
        HomeActivityTest.seedDemoUser(30);
        HomeActivity activity = HomeActivityTest.startHome();
        // All 30 water is spent. The seeded tree plus two pines makes three objects, the newest
        // last.
        assertEquals(0L, HomeActivityTest.rewardQty("WATER"));
        List<?> planted = (List<?>) HomeActivityTest.document("userObjects", "gp-demo").get("objects");
        assertEquals(3, planted.size());
        assertEquals("Pine", ((Map<?, ?>) planted.get(2)).get("name"));
        DialogFragment announced = GameTest.dialog(activity, "TREE_REWARD_DIALOG");
        // One dialog announces both trees, with the count in its title.
        assertEquals("You have grown 2 new Trees",
                ((TextView) announced.requireDialog().findViewById(R.id.tv_title)).getText().toString());

        // Nothing queued: the default tree (an oak for 10) is queued and planted.
        HomeActivityTest.seedDemoUser(12);
        // Emptying the queue after seeding makes home fall back to the default tree.
        FirebaseFirestore.getInstance().collection("userQueueObjects").document("gp-demo")
                .set(Collections.<String, Object>singletonMap("objects", new ArrayList<>()));
        HomeActivityTest.startHome();
        // 12 water less the oak's 10 leaves 2.
        assertEquals(2L, HomeActivityTest.rewardQty("WATER"));
        planted = (List<?>) HomeActivityTest.document("userObjects", "gp-demo").get("objects");
        assertEquals(2, planted.size());
        assertEquals("Oak", ((Map<?, ?>) planted.get(1)).get("name"));
        assertEquals("default_tree", ((Map<?, ?>) GameTest.queued()).get("id"));
    }

    @Test
    public void treesGetGridCellsOldOnesInOrderNewOnesOnFreeCellsPlacedOnesKeepTheirs() {
        // With 4 passed, eight trees give a grid of 4 and nine give 5.
        assertEquals(4, GameUtils.fetchGridSize(trees(8), 4));
        assertEquals(5, GameUtils.fetchGridSize(trees(9), 4));

        // Grid 4, center 1: cells relative to the center run from -1 to 2.
        Tree old1 = new Tree(), old2 = new Tree(), fresh = new Tree(), placed = tree(0L, 0L), sapling = tree(1L, 0L);
        fresh.setPositionAllocated(false);
        sapling.setTreeStage(TreeStage.STAGE_1);
        List<Tree> list = List.of(old1, old2, fresh, placed, sapling);
        // old1 and old2 keep the Tree defaults, while fresh is marked unallocated and the sapling
        // is a stage-1 tree placed at (1, 0).
        GameUtils.ForestInfo forest = GameUtils.fetchRewardedTrees(list, new HashMap<>(), 4, 1);

        // The old trees get cells in list order, (2, 2) and then (2, 1), so the fresh tree must
        // avoid those two.
        assertEquals(Pair.create(2L, 2L), Pair.create(old1.getPosX(), old1.getPosY()));
        assertEquals(Pair.create(2L, 1L), Pair.create(old2.getPosX(), old2.getPosY()));
        // A new tree takes a free cell of the grid, not one the old trees claimed; placed trees keep theirs.
        assertTrue(fresh.isPositionAllocated());
        assertTrue(fresh.getPosX() >= -1 && fresh.getPosX() <= 2 && fresh.getPosY() >= -1 && fresh.getPosY() <= 2);
        assertFalse(fresh.getPosX() == 2 && fresh.getPosY() >= 1);
        assertEquals(Pair.create(0L, 0L), Pair.create(placed.getPosX(), placed.getPosY()));
        // Cells were assigned, so the forest reports an update.
        assertTrue(forest.isTreeUpdated());
        // The sapling is drawn but not saved with the grown trees.
        assertEquals(List.of(old1, old2, fresh, placed), forest.getList());

        // A list holding only a placed tree changes nothing, so no update is reported.
        assertFalse(GameUtils.fetchRewardedTrees(List.of(tree(0L, 0L)), new HashMap<>(), 4, 1).isTreeUpdated());

        // A rewarded tree takes the one cell that the placed trees leave free.
        List<Tree> full = new ArrayList<>();
        // Places a tree on each of the 16 cells from -1 to 2 except (2, 2), leaving 15 taken and
        // one free.
        for (long x = -1; x <= 2; x++) for (long y = -1; y <= 2; y++) if (x != 2 || y != 2) full.add(tree(x, y));
        Tree rewarded = new Tree();
        rewarded.setPositionAllocated(false);
        full.add(rewarded);
        GameUtils.fetchRewardedTrees(full, new HashMap<>(), 4, 1);
        assertEquals(Pair.create(2L, 2L), Pair.create(rewarded.getPosX(), rewarded.getPosY()));

        // A new sapling's cell is never one already taken.
        List<Tree> taken = new ArrayList<>();
        // Fills rows y = -1 and y = 0 on all four columns, eight cells, so any free cell has y of
        // 1 or 2.
        for (long x = -1; x <= 2; x++) for (long y = -1; y <= 0; y++) taken.add(tree(x, y));
        // Twenty draws, since the cell is picked at random.
        for (int i = 0; i < 20; i++) {
            Pair<Long, Long> cell = GameUtils.allocateRandomPositionToTree(taken);
            assertTrue(cell.second >= 1 && cell.second <= 2 && cell.first >= -1 && cell.first <= 2);
        }
    }

    @Test
    public void aTreeUnlocksAtItsOwnLevel() throws Exception {
        // Only 5 water, so the queued pine is not bought on start.
        HomeActivityTest.seedDemoUser(5);
        // 250 XP is level 3, the tall pine's unlock level.
        FirebaseFirestore.getInstance().collection("userGameProgress").document("gp-demo").update("rewardQty.XP", 250);
        HomeActivity activity = HomeActivityTest.startHome();
        RecyclerView grid = GameTest.openShop(activity, GameTest.openGame(activity)).findViewById(R.id.rv_shop);
        assertEquals("Tall pine", GameTest.itemText(grid, 2, R.id.tv_item_name));
        // A tree whose level is reached shows Plant Next where a price would be, and tapping its
        // status queues it.
        assertEquals("Plant Next", GameTest.itemText(grid, 2, R.id.tv_item_price));
        GameTest.item(grid, 2).findViewById(R.id.view_tree_status).performClick();
        GameTest.idle();
        assertEquals("tall-pine", ((Map<?, ?>) GameTest.queued()).get("id"));
    }

    private static Tree tree(Long x, Long y) {
        // A tree already placed at (x, y) and marked allocated.
        Tree tree = new Tree();
        tree.setPosX(x);
        tree.setPosY(y);
        tree.setPositionAllocated(true);
        return tree;
    }

    private static List<Tree> trees(int count) {
        // count new Trees with nothing set, used only to size the grid.
        List<Tree> list = new ArrayList<>();
        for (int i = 0; i < count; i++) list.add(new Tree());
        return list;
    }
}
