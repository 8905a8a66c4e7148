/*
 * A FrameLayout that draws a ground image and a field image, divides the field into a
 * diamond-shaped gridSize by gridSize grid of tiles, and places growing tree images on those
 * tiles. onLayout stores the view bounds and calls setGridValues, which sizes both images and
 * fills gridBaseMap with one rectangle per (i, j) tile. setupUserForest may enlarge the grid and
 * rebuild it, gets tree placement from GameUtils, tells the update listener, and then adds one
 * animated ImageView per tree. Tree positions and sizes come from the layout metrics, so they are
 * only meaningful once a layout pass has filled them in.
 */
package com.lorberia.thrive.screens.home.game.gamearea;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorberia.thrive.R;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.forest.Tree;
import com.lorberia.thrive.models.forest.TreeStage;
import com.lorberia.thrive.screens.home.game.GameUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameView extends FrameLayout {

    // Initialization parameters
    private int gridSize;
    /**
     * Decoded once in initVariables and drawn on every onDraw into the rectangles below.
     */
    private Bitmap fieldBitmap, groundBitmap;
    private Rect groundRect = new Rect(), fieldRect = new Rect();

    // Calculated metrics
    private int originX, originY;
    private int layoutLeft, layoutTop, layoutRight, layoutBottom;
    private int gridUnitWidth, gridUnitHeight;

    // user data
    private HashMap<Pair<Long, Long>, Rect> gridBaseMap;
    private Map<Pair<Long, Long>, Tree> treeMap;
    private Boolean isTreesUpdated = false;

    //  Interfaces
    private OnTreesUpdateListener mOnTreesUpdateListener;
    private OnSaplingClickListener mOnSaplingClickListener;
    /**
     * Middle grid index, passed to GameUtils for placing trees. For gridSize 4 it is 1, and for 5
     * it is 2.
     */
    long center;

    /**
     * Constructor definitions
     **/
    public GameView(Context context) {
        this(context, null);
    }

    public GameView(Context context, AttributeSet attrs) {

        super(context, attrs);
        // FrameLayout skips onDraw by default, so without this call the ground and field would
        // never be painted.
        this.setWillNotDraw(false);

        initVariables();
    }

    /**
     * Overriding the layout and draw cycle
     **/
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        super.onLayout(changed, left, top, right, bottom);
        this.layoutLeft = left;
        this.layoutTop = top;
        this.layoutRight = right;
        this.layoutBottom = bottom;

        setGridValues();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Ground is drawn first so the field image covers its upper half.
        canvas.drawBitmap(groundBitmap, null, groundRect, null);
        canvas.drawBitmap(fieldBitmap, null, fieldRect, null);
    }

    /**
     * Loads the bitmaps and sets the initial grid state
     **/
    private void initVariables() {
        this.groundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.forest_ground);
        this.fieldBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.forest_field);

        this.treeMap = new HashMap<>();
        this.gridBaseMap = new HashMap<>();

        this.gridSize = 4;
        // (gridSize - 1) / 2 is integer division, done before Math.floor: for 4 it gives 3 / 2 =
        // 1.
        this.center = (long) Math.floor((gridSize - 1) / 2);
    }

    /**
     * Calculates helpful variables for GridSize and positioning
     **/
    private void setGridValues() {

        center = (long) Math.floor((gridSize - 1) / 2);
        int layoutHeight = this.layoutBottom - this.layoutTop;
        int layoutWidth = this.layoutRight - this.layoutLeft;

        // The field spans the full width and keeps the bitmap's height-to-width ratio.
        float aspectDim = ((float) this.fieldBitmap.getHeight() / (float) this.fieldBitmap.getWidth());
        float rectHeight = (float) layoutWidth * aspectDim;

        // Shrink the field slightly and push it a little below the vertical center
        rectHeight = rectHeight * 0.90f;
        // layoutHeight / 2 is integer division. Example: layoutHeight 1000 and rectHeight 600 give
        // a centered top of 200, which the factor 1.1 moves down to 220.
        int rectTop = (int) (1.1 * ((layoutHeight / 2) - (rectHeight / 2)));

        // setup the field rect
        this.fieldRect.set(this.layoutLeft, rectTop, this.layoutLeft + layoutWidth, (int) (rectTop + rectHeight));

        // setup ground rect
        this.groundRect.set(this.layoutLeft, this.fieldRect.centerY(), this.layoutLeft + layoutWidth, this.layoutBottom);

        // Integer division drops any remainder. Example: a field 1000 px wide with gridSize 4
        // gives tiles 250 px wide.
        this.gridUnitWidth = this.fieldRect.width() / this.gridSize;
        this.gridUnitHeight = this.fieldRect.height() / this.gridSize;

        // Tile (0, 0) sits horizontally centered, one tile height above the field's bottom edge.
        this.originX = this.fieldRect.centerX() - (this.gridUnitWidth / 2);
        this.originY = this.fieldRect.bottom - (this.gridUnitHeight);

        // Set the base tiles which will work as position for all trees
        for (int i = 0; i < gridSize; i++)
            for (int j = 0; j < gridSize; j++)
                setGridBaseTile(i, j);
    }

    /**
     * Maps grid index (i, j) to a diamond (isometric) position. Raising i moves the tile half a
     * unit right and up, and raising j moves it half a unit left and up. Example: (1, 0) has left
     * = originX + w/2 and top = originY - h/2; (3, 3) stays in the center column, 3 tile heights
     * higher.
     */
    private void setGridBaseTile(int i, int j) {
        Rect gridRect = new Rect();
        gridRect.left = this.originX + (this.gridUnitWidth / 2) * (i - j);
        gridRect.top = this.originY - (this.gridUnitHeight / 2) * (i + j);
        gridRect.right = gridRect.left + gridUnitWidth;
        gridRect.bottom = gridRect.top + gridUnitHeight;

        gridBaseMap.put(Pair.create((long) i, (long) j), gridRect);
    }

    /**
     * Places the user's trees on the grid
     **/

    public void setupUserForest(List<Tree> treeList) {

        // An empty list returns at once, leaving any trees already shown in place.
        if (Utils.isEmpty(treeList))
            return;

        // Check and update GridSize first
        if (Math.floor(gridSize * gridSize / 2) < treeList.size()) {
            gridSize = GameUtils.fetchGridSize(treeList, gridSize);

            setGridValues();    // update all grid variables
        }

        // Clear UI for any previous trees
        treeMap.clear();
        removeAllViews();

        // Set rewarded trees
        GameUtils.ForestInfo forestInfo = GameUtils.fetchRewardedTrees(treeList, treeMap, gridSize, center);
        isTreesUpdated = forestInfo.isTreeUpdated();
        // The map returned by GameUtils replaces the field and is the one startTreeAnimation
        // reads.
        treeMap = forestInfo.getTreeMap();

        // Update Trees for user if not null and trees updated
        if (!Utils.isNull(mOnTreesUpdateListener) && isTreesUpdated)
            mOnTreesUpdateListener.updateUserTrees(forestInfo.getList());

        // start tree animating, now that everything is done
        startTreeAnimation();
    }

    private void startTreeAnimation() {

        // Tiles are visited from the highest indices down, so trees higher on screen are added
        // first. FrameLayout draws later children on top, so nearer trees overlap the trees behind
        // them.
        for (int i = gridSize - 1; i >= 0; i--) {
            for (int j = gridSize - 1; j >= 0; j--) {

                if (treeMap.containsKey(Pair.create((long) i, (long) j))) {

                    Tree tree = treeMap.get(Pair.create((long) i, (long) j));

                    View childView = getTreeView(tree);

                    // Only STAGE_1 trees (saplings) can be clicked. mOnSaplingClickListener must
                    // be set before one is tapped.
                    if (tree.getTreeStage() != null && tree.getTreeStage().equals(TreeStage.STAGE_1)) {

                        childView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mOnSaplingClickListener.onSaplingClicked(tree);
                            }
                        });
                    }

                    adjustTreePositionAsPerBaseGrid(tree, childView);

                    // Setup ObjectAnimator
                    AnimatorSet animSet = getObjectAnimator(childView);

                    this.addView(childView);
                    requestLayout();
                    animSet.start();
                }
            }
        }
    }

    /**
     * STAGE_1 trees show the small sapling combined with the tree marker; other stages load a
     * drawable looked up by the tree's URI name.
     */
    private View getTreeView(Tree tree) {

        ImageView treeView = new ImageView(getContext());

        if (tree.getTreeStage() != null && tree.getTreeStage().compareTo(TreeStage.STAGE_1) == 0) {

            treeView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Bitmap combineBitmap = GameUtils.combineBitmaps(tree.getSmallSaplingURI(), tree.getTreeMarker(), getContext());
            treeView.setImageBitmap(combineBitmap);

        } else {

            treeView.setImageResource(Utils.getDrawableResourceIdentifier(getContext(), tree.getTreeURI()));
        }

        // Example: tile height 100 gives 140 px. Tile width 250 gives (250 / 16) * 12 = 15 * 12 =
        // 180 px, because the division happens first.
        int cloudHeight = gridUnitHeight * 7 / 5;
        int cloudWidth = (gridUnitWidth / 16) * 12;

        treeView.setLayoutParams(new ViewGroup.LayoutParams(cloudWidth, cloudHeight));
        return treeView;
    }

    private void adjustTreePositionAsPerBaseGrid(Tree tree, View childView) {

        int hAlign = (this.gridUnitWidth / 2);
        // If no tile exists for the tree's position, the view keeps its default position.
        Rect clickable = gridBaseMap.get(GameUtils.getPositionRelativeToOrigin(tree.getPosX(), tree.getPosY(), center));

        if (clickable != null) {
            // hAlign >> 1 is a quarter of the tile width. Example: a 250 px tile gives a shift of
            // 62 px left of the tile's center.
            childView.setX(clickable.centerX() - (hAlign >> 1));
            childView.setY(clickable.top);
        }
    }

    private AnimatorSet getObjectAnimator(View view) {

        // Starts from the position just set by setY and rises one tile height while scaling up
        // from zero. All three animations run together for 2000 ms.
        ObjectAnimator ay = ObjectAnimator.ofFloat(view, TRANSLATION_Y,
                view.getY(), view.getY() - gridUnitHeight);
        ObjectAnimator axX = ObjectAnimator.ofFloat(view, SCALE_X, 0, 1);
        ObjectAnimator axY = ObjectAnimator.ofFloat(view, SCALE_Y, 0, 1);

        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(ay, axX, axY);
        animSet.setDuration(2000);

        return animSet;
    }

    public void setOnTreesUpdateListener(OnTreesUpdateListener mOnTreesUpdateListener) {
        this.mOnTreesUpdateListener = mOnTreesUpdateListener;
    }

    public void setOnSaplingClickListener(OnSaplingClickListener mOnSaplingClickListener) {
        this.mOnSaplingClickListener = mOnSaplingClickListener;
    }

    public interface OnTreesUpdateListener {
        void updateUserTrees(List<Tree> treeList);
    }

    public interface OnSaplingClickListener {
        void onSaplingClicked(Tree tree);
    }
}
