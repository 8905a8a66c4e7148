/*
 * Places trees on a square grid of cells and builds a stacked tree bitmap. fetchRewardedTrees runs
 * three passes that share one mutable map keyed by zero-based cell indices. The first pass records
 * trees that already have a position, the second gives trees without an allocation flag ordered
 * cells, and the third gives the remaining unplaced trees random free cells. Trees store
 * coordinates shifted by a center offset, which getPositionRelativeToCenter and
 * getPositionRelativeToOrigin convert to and from map keys. fetchGridSize and the public
 * allocateRandomPositionToTree size the grid and pick a single free centered cell for a list.
 */
package com.lorberia.thrive.screens.home.game

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.util.Pair
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.models.forest.Tree
import com.lorberia.thrive.models.forest.TreeStage
import java.util.Random
import kotlin.math.floor

object GameUtils {
    const val MEDITATE_USER_FLOW = "meditate to grow"

    /**
     * list holds only trees whose stage is null or not STAGE_1, and treeMap is the same map object
     * the caller passed in, now filled.
     */
    data class ForestInfo(
        val list: List<Tree>,
        val isTreeUpdated: Boolean,
        val treeMap: Map<Pair<Long?, Long?>, Tree>
    )

    /**
     * Turns cell indices into stored coordinates; cell (3,0) with center 1 becomes (2,-1).
     */
    private fun getPositionRelativeToCenter(xPosition: Long, yPosition: Long, center: Long): Pair<Long, Long> {
        return Pair.create(xPosition - center, yPosition - center)
    }

    /**
     * On a full block this returns false and leaves the tree untouched; otherwise setting the flag
     * means the tree no longer counts as old.
     */
    private fun allocateOrderedPositionToTree(tree: Tree, gridSize: Int, center: Long, treeMap: MutableMap<Pair<Long?, Long?>, Tree>): Boolean {
        val allocatedTreePosition = findNextEmptyTreePosition(gridSize, center, treeMap) ?: return false
        val treePosition = getPositionRelativeToCenter(allocatedTreePosition.first, allocatedTreePosition.second, center)
        tree.posX = treePosition.first
        tree.posY = treePosition.second
        tree.isPositionAllocated = true
        return true
    }

    @JvmStatic
    fun getPositionRelativeToOrigin(xPosition: Long, yPosition: Long, center: Long): Pair<Long, Long> {
        return Pair.create(xPosition + center, yPosition + center)
    }

    // Scans the grid from the far corner and returns the first cell not yet in the map.
    private fun findNextEmptyTreePosition(gridSize: Int, center: Long, treeMap: MutableMap<Pair<Long?, Long?>, Tree>): Pair<Long, Long>? {
        // With gridSize 4 the order is (3,3), (3,2), (3,1), (3,0), (2,3) and so on, and only cells
        // inside the gridSize square are checked.
        for (x in gridSize - 1 downTo 0) {
            for (y in gridSize - 1 downTo 0) {
                if (!treeMap.containsKey(Pair.create(x.toLong(), y.toLong()))) {
                    return Pair.create(x.toLong(), y.toLong())
                }
            }
        }
        return null
    }

    @JvmStatic
    fun fetchRewardedTrees(treeList: List<Tree>, treeMap: MutableMap<Pair<Long?, Long?>, Tree>, gridSize: Int, center: Long): ForestInfo {
        var isTreeUpdated = false
        // Trees that already have a cell are mapped first, so no other tree takes it. Old trees
        // then claim ordered cells before new trees pick random free cells.
        populateAllocatedPosTreesInMap(treeList, treeMap, gridSize, center)
        if (populateNewAllocatedPosOldTreesInMap(treeList, treeMap, gridSize, center)) {
            isTreeUpdated = true
        }
        if (populateNewAllocatedPosTreesInMap(treeList, treeMap, gridSize, center)) {
            isTreeUpdated = true
        }
        // The stage filter runs over every tree, placed or not, so STAGE_1 trees still take up map
        // cells but are left out of the returned list.
        val treesToSave: MutableList<Tree> = ArrayList()
        for (tree in treeList) {
            if (tree.treeStage == null || tree.treeStage != TreeStage.STAGE_1) {
                treesToSave.add(tree)
            }
        }
        return ForestInfo(treesToSave, isTreeUpdated, treeMap)
    }

    private fun populateAllocatedPosTreesInMap(treeList: List<Tree>, treeMap: MutableMap<Pair<Long?, Long?>, Tree>, gridSize: Int, center: Long) {
        for (tree in treeList) {
            // A tree is mapped here only if both coordinates are present and its flag is set.
            if (hasValidPosition(tree) && !isOldTree(tree)) {
                val positionRelativeToOrigin = getPositionRelativeToOrigin(tree.posX, tree.posY, center)
                treeMap[Pair.create(positionRelativeToOrigin.first, positionRelativeToOrigin.second)] = tree
            }
        }
    }

    private fun populateNewAllocatedPosTreesInMap(treeList: List<Tree>, treeMap: MutableMap<Pair<Long?, Long?>, Tree>, gridSize: Int, center: Long): Boolean {
        var isTreeUpdated = false
        for (tree in treeList) {
            if (!hasValidPosition(tree) && !isOldTree(tree)) {
                // allocateRandomPositionToTree always returns true, so any new tree without a
                // position marks the forest as updated.
                if (allocateRandomPositionToTree(tree, center, gridSize, treeMap)) {
                    isTreeUpdated = true
                }
                // Registering the cell right away makes later random picks in this loop skip it.
                val positionRelativeToOrigin = getPositionRelativeToOrigin(tree.posX, tree.posY, center)
                treeMap[Pair.create(positionRelativeToOrigin.first, positionRelativeToOrigin.second)] = tree
            }
        }
        return isTreeUpdated
    }

    private fun allocateRandomPositionToTree(tree: Tree, center: Long, gridSize: Int, treeMap: MutableMap<Pair<Long?, Long?>, Tree>): Boolean {
        val treePosition = findNextEmptyRandomTreePosition(gridSize, treeMap)
        val positionRelativeToCenter = getPositionRelativeToCenter(treePosition.first, treePosition.second, center)
        tree.posX = positionRelativeToCenter.first
        tree.posY = positionRelativeToCenter.second
        tree.isPositionAllocated = true
        return true
    }

    // Trees without an allocation flag are treated as old trees.
    private fun isOldTree(tree: Tree): Boolean {
        return Utils.isNull(tree.isPositionAllocated)
    }

    private fun populateNewAllocatedPosOldTreesInMap(treeList: List<Tree>, treeMap: MutableMap<Pair<Long?, Long?>, Tree>, gridSize: Int, center: Long): Boolean {
        var isTreeUpdated = false
        var allocatedPosListSize = 0
        for (tree in treeList) {
            if (isOldTree(tree)) {
                allocatedPosListSize++
            }
        }
        // More than 8 old trees switch the ordered block from 4x4 (16 cells) to 5x5 (25 cells).
        val oldTreesGridSize = if (allocatedPosListSize > 8) 5 else 4
        for (tree in treeList) {
            if (isOldTree(tree)) {
                isTreeUpdated = allocateOrderedPositionToTree(tree, oldTreesGridSize, center, treeMap)
                // The tree is mapped at whatever coordinates it holds after the allocation
                // attempt.
                val positionRelativeToOrigin = getPositionRelativeToOrigin(tree.posX, tree.posY, center)
                treeMap[Pair.create(positionRelativeToOrigin.first, positionRelativeToOrigin.second)] = tree
            }
        }
        return isTreeUpdated
    }

    private fun hasValidPosition(tree: Tree): Boolean {
        return !Utils.isNull(tree.posX) && !Utils.isNull(tree.posY)
    }

    private fun findNextEmptyRandomTreePosition(gridSize: Int, treeMap: MutableMap<Pair<Long?, Long?>, Tree>): Pair<Long, Long> {
        val random = Random()
        var x: Long
        var y: Long
        do {
            // nextInt(gridSize) gives 0 to gridSize-1, so subtracting from gridSize-1 stays in the
            // same range. The loop only ends on a free draw, so at least one cell in the square
            // must be missing from the map.
            x = (gridSize - 1 - random.nextInt(gridSize)).toLong()
            y = (gridSize - 1 - random.nextInt(gridSize)).toLong()
        } while (treeMap.containsKey(Pair.create(x, y)))
        return Pair.create(x, y)
    }

    // Grows the grid until half of its cells can hold all trees.
    @JvmStatic
    fun fetchGridSize(treeList: List<Tree>, gridSize: Int): Int {
        var mutableGridSize = gridSize
        // The integer division happens before floor; for size 5, 25/2 is 12. Starting at 4 with 10
        // trees: 8 < 10, so the size grows to 5, and 12 >= 10 stops it at 5.
        while (floor((mutableGridSize * mutableGridSize / 2).toDouble()) < treeList.size) {
            mutableGridSize++
        }
        return mutableGridSize
    }

    @JvmStatic
    fun combineBitmaps(imageUri1: String?, imageUri2: String?, context: Context): Bitmap {
        val treeBgDId: Int = Utils.getDrawableResourceIdentifier(context, imageUri1)
        val treeDId: Int = Utils.getDrawableResourceIdentifier(context, imageUri2)
        val bmp1 = BitmapFactory.decodeResource(context.resources, treeBgDId)
        val bmp2 = BitmapFactory.decodeResource(context.resources, treeDId)
        // The result is as wide as the wider bitmap and as tall as both together, and it uses the
        // config of bmp1.
        val cs = if (bmp2.width > bmp1.width) bmp2 else bmp1
        val result = Bitmap.createBitmap(cs.width, bmp2.height + bmp1.height, bmp1.config)
        val c = Canvas(result)
        // bmp2 goes on top, centered horizontally; with widths 100 and 60 it is drawn at x = 20.
        c.drawBitmap(bmp2, (cs.width - bmp2.width) / 2f, 0f, null)
        c.drawBitmap(bmp1, (cs.width - bmp1.width) / 2f, bmp2.height.toFloat(), null)

        // Both sources are recycled after drawing, so only the returned bitmap stays usable.
        bmp2.recycle()
        bmp1.recycle()
        return result
    }

    @JvmStatic
    fun allocateRandomPositionToTree(tree: List<Tree>): Pair<Long, Long> {
        // The set holds the stored, centered coordinates of every tree in the list.
        val markedPositions: MutableSet<Pair<Long, Long>?> = HashSet()
        for (i in tree.indices) {
            markedPositions.add(Pair.create(tree[i].posX, tree[i].posY))
        }
        val gridSize = fetchGridSize(tree, 4)
        // Integer division gives center 1 for gridSize 4 and center 2 for gridSize 5.
        val center = (gridSize - 1) / 2
        val random = Random()
        var randomXPosition = 0
        var randomYPosition = 0
        var foundRandomPosition = false
        while (!foundRandomPosition) {
            randomXPosition = gridSize - 1 - random.nextInt(gridSize)
            randomYPosition = gridSize - 1 - random.nextInt(gridSize)
            val xPosition = randomXPosition
            val yPosition = randomYPosition
            // A draw is rejected if either its raw indices or its centered form is already in the
            // set, and the loop repeats until a draw passes.
            foundRandomPosition = (!markedPositions.contains(Pair.create(xPosition.toLong(), yPosition.toLong()))
                    && !markedPositions.contains(Pair.create(
                (randomXPosition - center).toLong(), (
                        randomYPosition - center).toLong())))
        }
        return Pair.create((randomXPosition - center).toLong(), (randomYPosition - center).toLong())
    }
}
