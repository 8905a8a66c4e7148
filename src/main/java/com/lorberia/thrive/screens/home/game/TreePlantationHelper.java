/*
 * Builds the user's forest as a list of Tree objects and hands it to one registered listener.
 * plantTree reads the stored game items and converts them to trees. It then makes sure the current
 * sapling has a position; if no sapling was planted, GameUtils picks a random position against the
 * existing trees and that position is saved first. updateTreeList picks the sapling's species from
 * the user's queue and the shop catalogue, appends a new stage-one tree at that position and calls
 * onTreeFetched. Every step runs in a success callback tied to the caller's lifecycle owner, so
 * the result arrives later, not when plantTree returns.
 */
package com.lorberia.thrive.screens.home.game;

import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorberia.thrive.models.forest.QueueObject;
import com.lorberia.thrive.models.forest.Tree;
import com.lorberia.thrive.models.forest.TreeStage;
import com.lorberia.thrive.models.game.UserGameProgress;
import com.lorberia.thrive.screens.home.HomeViewModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TreePlantationHelper {
    /**
     * One listener shared by every caller of the singleton; a later registration replaces the
     * earlier one, and it must be set before the callback chain reaches onTreeFetched.
     */
    private TreeFetchListener treeFetchListener;

    static TreePlantationHelper treePlantationHelper;

    private TreePlantationHelper() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized TreePlantationHelper getInstance() {
        if (treePlantationHelper == null) {
            treePlantationHelper = new TreePlantationHelper();
        }
        return treePlantationHelper;
    }

    /**
     * Returns this so the caller can chain addTreeListListener; that works because the listener is
     * read only inside later callbacks.
     */
    public TreePlantationHelper plantTree(HomeViewModel homeViewModel, LifecycleOwner owner, UserGameProgress progress) {

        homeViewModel.getUserGameItems().addOnSuccessListener(owner, userGameItems -> {
            // Round-trips the stored objects through JSON to turn them into Tree instances by
            // matching field names.
            Gson gson = new Gson();
            String jsonElements = gson.toJson(userGameItems.getObjects());
            Type listType = new TypeToken<List<Tree>>() {
            }.getType();
            List<Tree> parsedTrees = gson.fromJson(jsonElements, listType);

            // A null or empty parse becomes a fresh mutable list, because the new tree is appended
            // to it later.
            List<Tree> trees = parsedTrees == null || parsedTrees.isEmpty() ? new ArrayList<>() : parsedTrees;

            if (progress.isSaplingPlanted()) {
                updateTreeList(progress, progress.getXSaplingPos(), progress.getYSaplingPos(), trees, homeViewModel, owner);
            } else {
                // No sapling yet: a position is allocated, saved with the planted flag set, and
                // the tree list is built only after that save succeeds.
                Pair<Long, Long> postionList = GameUtils.allocateRandomPositionToTree(trees);
                long x = postionList.first;
                long y = postionList.second;
                homeViewModel.gameProgressService.updateSaplingInfo(x, y, true, progress.getId()).addOnSuccessListener(owner, list -> {
                    updateTreeList(progress, x, y, trees, homeViewModel, owner);
                });
            }
        });
        return this;
    }

    private void updateTreeList(UserGameProgress progress, long x, long y, List<Tree> trees, HomeViewModel homeViewModel, LifecycleOwner owner) {
        homeViewModel.shopService.getUserQueueObjects(progress.getId()).addOnSuccessListener(owner, queueObjects -> {
            // The most recent queue entry names the sapling; a null or empty queue falls back to
            // the shop's default entry.
            QueueObject queueObject = queueObjects == null || queueObjects.size() == 0 ? homeViewModel.shopService.getDefaultQueueObject() : queueObjects.get(queueObjects.size() - 1);
            homeViewModel.shopService.getShopItems(owner).addOnSuccessListener(owner, shopItems -> {
                Tree treeInfoForTreeName = homeViewModel.shopService.getTreeFromTreeName(queueObject.getName(), shopItems);
                // If the shop has no tree with that name, nothing is added and the listener is not
                // called.
                if (treeInfoForTreeName != null) {
                    String queueObjectID = queueObject.getId();
                    String queueObjectURI = queueObject.getTreeURI();
                    String queueObjectName = queueObject.getName();
                    // Identity and main image come from the queue entry; the sapling images,
                    // marker and description come from the shop tree. The new tree always starts
                    // at STAGE_1 with its position marked as allocated.
                    Tree userTree = new Tree();
                    userTree.setTreeStage(TreeStage.STAGE_1);
                    userTree.setPosX(x);
                    userTree.setPosY(y);
                    userTree.setId(queueObjectID);
                    userTree.setTreeURI(queueObjectURI);
                    userTree.setName(queueObjectName);
                    userTree.setSmallSaplingURI(treeInfoForTreeName.getSmallSaplingURI());
                    userTree.setMediumSaplingURI(treeInfoForTreeName.getMediumSaplingURI());
                    userTree.setLargeSaplingURI(treeInfoForTreeName.getLargeSaplingURI());
                    userTree.setPositionAllocated(true);
                    userTree.setTreeMarker(treeInfoForTreeName.getTreeMarker());
                    userTree.setDesc(treeInfoForTreeName.getDesc());
                    trees.add(userTree);
                    treeFetchListener.onTreeFetched(trees);
                }
            });
        });
    }

    public void addTreeListListener(TreeFetchListener listener) {
        this.treeFetchListener = listener;
    }

    public interface TreeFetchListener {
        void onTreeFetched(List<Tree> userTrees);
    }
}
