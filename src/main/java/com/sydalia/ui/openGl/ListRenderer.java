/*
 * Draws a GL browser of item groups. Every non-empty ItemGroup in MainGlView.layers gets an
 * ItemLayout in the shared gridItems list, placed in a column grid whose cell size animate derives
 * from the screen width. In view mode 0 each layout's label thumbnails are drawn as animated
 * stacks. In mode 1 only the selected layout's cells are drawn, limited to the rows inside the
 * scrolled viewport. Each frame, animate matches gridItems to the layers, builds the shared quad
 * mesh on the first sized frame, advances timers and fling scrolling, and says whether another
 * frame is needed; draw then uses that mesh and those timers. Transfer callbacks are passed to the
 * activity's main thread as small task objects that drive the upload and download dialogs.
 */
package com.sydalia.ui.openGl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.MotionEvent;

import com.cooliris.media.MatrixStack;
import com.cooliris.media.VertexChunk;
import com.cooliris.media.Viewport;
import com.cooliris.media.RenderQueue;
import com.cooliris.media.RenderContext;
import com.cooliris.media.Projection;
import com.cooliris.media.GridCamera;
import com.cooliris.media.IntRange;
import com.cooliris.media.LayoutCamera;
import com.cooliris.media.Transform;
import com.cooliris.media.PickingResult;
import com.cooliris.media.ObjectPool;
import com.cooliris.media.Vector3;
import com.cooliris.media.QuadBatch;
import com.sydalia.ui.MainActivity;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.file.wifiMonitor.DownloadDlg;
import com.sydalia.ui.file.wifiMonitor.DownloadCallback;
import com.sydalia.ui.file.wifiMonitor.UploadDlg;
import com.sydalia.ui.file.wifiMonitor.StatusView;
import com.xl.in.xlgo.R;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

public final class ListRenderer extends GlElement2 implements StatusView, DownloadCallback {
    /**
     * Replaced with a fresh empty list by each constructor call.
     */
    private static ArrayList pendingSelection;
    /**
     * Shared by all instances; releaseAll releases it.
     */
    public static ImageSource effectTexture;
    /**
     * Shrink factor for the grid. animate multiplies it by 0.9 until two columns fit, then once
     * more, and every grid size formula in this class multiplies by it.
     */
    public static float uiScale;
    /**
     * Slot range whose batches are looked up in quadBatches, 12 entries apart. applyCamera marks a
     * batch only when its slot lies inside this range. The constructor sets it to -1,-1.
     */
    private static final IntRange visibleRange;
    /**
     * Its midpoint is the slot applyCamera aims at when no pending index is set.
     */
    private static final IntRange scrollRange;
    private static final IntRange prevOffsetRange;
    private static final IntRange zoomRange;
    /**
     * Pool of 128 preallocated Vector3 objects. applyCamera borrows two and returns them in a
     * finally block, so they go back even if a step throws.
     */
    private static final ObjectPool pointerPool;
    private static final ObjectPool selectionPathPool;
    private static final ArrayList pendingItems;
    private static final PickingResult[] pickingResults;
    /**
     * applyCamera only proceeds while offsetVector equals originVector, and then stores the new
     * horizontal shift here.
     */
    private static final Vector3 offsetVector;
    private static Vector3 originVector;
    /**
     * Scratch GridCamera. layoutForMode saves the old camera dimensions in it, and applyCamera
     * then copies the new ones into it.
     */
    private static final LayoutCamera defaultCamera;
    private static final MatrixStack matrixStack;
    /**
     * 192 * 6 slots. The array is created empty and holds no batches until something fills it.
     */
    private static final QuadBatch[] quadBatches;
    private static final VertexChunk[] vertexChunks;
    /**
     * One ItemLayout per non-empty group in MainGlView.layers, built in layer order.
     * touchHandler.selectedIndex is an index into this list, and every selection method checks it
     * against the list's size.
     */
    public static final ArrayList gridItems;
    private static final Transform scratchTransformA;
    private static final Transform scratchTransformB;
    ImageSource folderIcon;
    ImageSource greenBadge;
    ImageSource blueBadge;
    ImageSource greenPulseTexture;
    ImageSource greenTab;
    ImageSource greenTabGlow;

    ImageSource blueTabGlow;
    /**
     * 0 draws every layout's label stack and 1 draws the cells of the selected layout; draw shows
     * nothing for other values. Changed through setViewMode, or directly by layoutForMode.
     */
    private int viewMode;
    UploadDlg uploadDialog;
    private float idleTime;
    private boolean layoutLocked;
    private boolean updating;
    /**
     * Slot override for applyCamera, where -1 means none. It keeps the int default 0 until the
     * first applyCamera call clears it.
     */
    private int pendingIndex;
    private float idleTimeUnused;
    private boolean refreshRequested;
    boolean sessionActive;
    DownloadDlg downloadDialog;
    boolean visibleFlag;
    BackgroundRenderer backgroundRenderer;
    GridRenderer gridRenderer;
    OverlayRenderer overlayRenderer;

    /**
     * GL-space offset added to every drawn item; set together with listMesh.
     */
    float originX;
    float originY;

    ImageSource checkOffTexture;
    ImageSource checkOnTexture;
    ImageSource stackFrame;
    ImageSource stackFrameGold;
    ImageSource videoOverlayIcon;
    ImageSource wifiStateIcon;
    ImageSource cameraIcon;
    LabelTexture testEntry;
    ArrayList selectedItems;
    /**
     * Indices of the first and last cells of the open layout that intersect the viewport. animate
     * rebuilds it in mode 1, and -1 means not found.
     */
    IntRange listRange;
    /**
     * One screen-centered quad of cell size, built once by animate. draw reuses it for every
     * thumbnail and only moves it with GlMatrix.
     */
    ScreenQuadBuffers listMesh;
    FrameMesh selectionMesh;
    ViewBounds fadeEffect;
    /**
     * Shared with touchHandler. position holds the clamped scroll value; in mode 1 one unit of it
     * is a tenth of the view height when the visible rows are found.
     */
    ScrollState scrollState;
    /**
     * Set by requestRelayout or onSizeChanged; the next animate frame with a known size rebuilds
     * every layout from scratch.
     */
    boolean needsRelayout;
    private float touchStartX;
    private float touchStartY;
    /**
     * Set by layoutForMode when moving from mode 0 to mode 1, and cleared when mode 0 is applied.
     */
    private boolean zoomAnimating;
    private float zoomX;
    private float zoomY;
    private float zoomZ;
    private float pendingTimer;
    private boolean doubleTapPending;
    private int viewWidth;
    private int viewHeight;
    SpringOverlay glRenderer;
    Context context;
    MainGlView glView;
    private final LayoutCamera baseCamera;
    private final Viewport viewport;
    private final Projection projection;
    private SelectionBar toolbar;
    private final RenderQueue renderQueue;
    private final RenderContext rendererHelper;
    private final GlGestureHandler touchHandler;

    /**
     * Resets the shared static ranges and vectors, so every new renderer starts with no visible
     * range and a zero camera offset; originVector and offsetVector being equal is what lets
     * applyCamera run. The 96 static VertexChunk slots are refilled here, and the same static
     * matrixStack, quadBatches and vertexChunks go to RenderContext. The toolbar's download button
     * runs ReloadTask and its upload button runs RefreshTask. touchHandler gets the same
     * scrollState that animate reads, so gestures and fling physics share one state.
     */
    public ListRenderer(final Context context, final int viewWidth, final int viewHeight, final LayoutCamera camera, final MainGlView glView) {
        this.testEntry = new LabelTexture("TEST", ItemLayout.HEADER_STYLE);
        this.selectedItems = new ArrayList();
        this.listRange = new IntRange();
        this.listMesh = null;
        this.selectionMesh = null;
        this.fadeEffect = null;
        this.scrollState = new ScrollState();
        this.needsRelayout = false;
        this.touchStartX = 0.0f;
        this.touchStartY = 0.0f;
        this.zoomAnimating = false;
        this.zoomX = 1.0f;
        this.zoomY = 1.0f;
        this.zoomZ = 1.0f;
        this.pendingTimer = 0.0f;
        this.doubleTapPending = false;
        this.viewWidth = 0;
        this.viewHeight = 0;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.glRenderer = new SpringOverlay(this, glView);
        this.context = context;
        this.glView = glView;
        for (int i = 0; i < 96; ++i) {
            vertexChunks[i] = new VertexChunk();
        }
        this.baseCamera = camera;
        this.viewport = new Viewport(viewWidth, viewHeight);
        this.projection = new Projection(viewWidth, viewHeight);
        ListRenderer.visibleRange.set(-1, -1);
        ListRenderer.scrollRange.set(-1, -1);
        ListRenderer.zoomRange.set(-1, -1);
        ListRenderer.prevOffsetRange.set(-1, -1);
        ListRenderer.originVector.set(0.0f, 0.0f, 0.0f);
        ListRenderer.offsetVector.set(0.0f, 0.0f, 0.0f);
        ListRenderer.scratchTransformA.setIdentity();
        ListRenderer.pendingSelection = new ArrayList();
        (this.toolbar = new SelectionBar(context, glView)).setContext(context);
        this.toolbar.setController(this);
        this.toolbar.downloadButton.setAction(new ReloadTask(this));
        this.toolbar.uploadButton.setAction(new RefreshTask(this));
        this.renderQueue = new RenderQueue(this.viewport);
        this.rendererHelper = new RenderContext(context, this.viewport, this.projection, ListRenderer.matrixStack, ListRenderer.quadBatches, ListRenderer.vertexChunks);
        this.touchHandler = new GlGestureHandler(context, this, this.scrollState, this.glView, ListRenderer.gridItems);
        // The progress dialogs are made here, on the UI thread, before any task posts to them.
        getUploadDialog(this);
        this.downloadDialog = new DownloadDlg(context);
        this.downloadDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Moves the layout camera from baseCamera toward target and records the horizontal shift that
     * keeps the focused slot in place. It returns at once while another call is running, or while
     * offsetVector still differs from originVector, so a recorded shift is not overwritten here.
     * Both cameras are cast to GridCamera, so target, defaultCamera and baseCamera must be
     * GridCamera instances.
     */
    private synchronized void applyCamera(final LayoutCamera target) {
        if (this.updating) {
            return;
        }
        if (!ListRenderer.originVector.equalTo(ListRenderer.offsetVector)) {
            return;
        }
        this.idleTime = 0.0f;
        this.updating = true;
        final LayoutCamera current = this.baseCamera;
        LayoutCamera next = target;
        if (target == null) {
            next = ListRenderer.defaultCamera;
        }
        final Viewport vp = this.viewport;
        // Targets the midpoint of scrollRange's start and end, unless a pending index was set. For
        // example, start=4 and end=9 give slot 6.
        int slot = (ListRenderer.scrollRange.start + ListRenderer.scrollRange.end) / 2;
        // pendingIndex holds the int default 0 before any call, so the first call targets slot 0.
        // Each call then resets it to -1, so later calls use the midpoint unless something sets it
        // again.
        if (this.pendingIndex != -1) {
            slot = this.pendingIndex;
        }
        final int layoutWidth = vp.layoutWidth;
        final int layoutHeight = vp.layoutHeight;
        final ObjectPool pool = ListRenderer.pointerPool;
        final Vector3 currentPosition = (Vector3) pool.acquire();
        final Vector3 nextPosition = (Vector3) pool.acquire();
        try {
            currentPosition.set(0.0f, 0.0f, 0.0f);
            // With slot -1 (scrollRange unset and no pending index) the offset stays zero.
            // Otherwise the offset is currentX - (nextX - originX), and y and z are zeroed so only
            // a horizontal shift remains. Example: current slot x 300, next slot x 200 and origin
            // 0 give an offset of 100.
            if (slot != -1) {
                current.getSlotPosition(slot, layoutHeight, layoutWidth, currentPosition);
                next.getSlotPosition(slot, layoutHeight, layoutWidth, nextPosition);
                nextPosition.subtract(ListRenderer.originVector);
                currentPosition.subtract(nextPosition);
                currentPosition.y = 0.0f;
                currentPosition.z = 0.0f;
            }
            ListRenderer.offsetVector.set(currentPosition);
        } finally {
            pool.release(currentPosition);
            pool.release(nextPosition);
        }
        // Example: slot 7 with visibleRange.start 5 gives batchIndex 2, which reads
        // quadBatches[24], because batches are spaced 12 entries apart.
        final int batchIndex = slot - ListRenderer.visibleRange.start;
        final QuadBatch batch;
        // The quadBatches lookup happens only when slot lies between visibleRange.start and
        // visibleRange.end. Otherwise batch stays null and nothing is touched.
        if (batchIndex >= 0 && slot <= ListRenderer.visibleRange.end) {
            batch = ListRenderer.quadBatches[batchIndex * 12];
        } else {
            batch = null;
        }
        if (batch != null) {
            batch.markDirty();
        }
        // Clears the pending slot, then copies column count and cell size from current to next, so
        // both cameras end the call with the same grid. layoutForMode relies on this to leave
        // defaultCamera holding the new dimensions.
        this.pendingIndex = -1;
        ((GridCamera) next).columnCount = ((GridCamera) current).columnCount;
        ((GridCamera) next).cellWidth = ((GridCamera) current).cellWidth;
        ((GridCamera) next).cellHeight = ((GridCamera) current).cellHeight;
        // prevOffsetRange is reset to -1,-1 after every camera change.
        ListRenderer.prevOffsetRange.start = -1;
        ListRenderer.prevOffsetRange.end = -1;
        if (this.glView != null) {
            this.glView.requestRender();
        }
        this.updating = false;
    }

    /**
     * True when the span top..bottom touches viewTop..viewBottom, with touching edges counted as
     * overlap. Example: a view of 0..800 overlaps a cell at 790..900 but not one at 801..900.
     */
    private static boolean overlaps(final float viewTop, final float viewBottom, final float top, final float bottom) {
        return !(top > viewBottom) && !(bottom < viewTop);
    }

    /**
     * Puts element in place of the images folder layer and points that folder's layout at it,
     * holding the layers lock throughout.
     */
    public static void putItem(final ItemGroup element) {
        synchronized (MainGlView.layers) {
            ItemLayout layout = null;
            for (int i = 0; i < ListRenderer.gridItems.size(); ++i) {
                final ItemLayout item = (ItemLayout) ListRenderer.gridItems.get(i);
                // The loop does not break, so if several layouts match, the last one is used.
                if (item.getSource().getName().equals(HomeMenuLoader.imagesLabel)) {
                    layout = item;
                }
            }
            // With no such layout yet, the group is only appended to the layers; the next animate
            // frame then sees more layers than layouts and builds one.
            if (layout == null) {
                MainGlView.layers.add(element);
                return;
            }
            // Replaces the images layer in place, so its index and therefore its grid position are
            // kept. If a layout matched but no layer carries the name, nothing changes.
            for (int n = 0; n < MainGlView.layers.size(); ++n) {
                if (((ItemGroup) MainGlView.layers.get(n)).getName().equals(HomeMenuLoader.imagesLabel)) {
                    MainGlView.layers.remove(n);
                    MainGlView.layers.add(n, element);
                    layout.setSource(element);
                    return;
                }
            }
        }
    }

    /**
     * Shows the progress dialog on the UI thread and runs UploadWorker on a new thread, so the
     * caller does not wait for the transfer.
     */
    static void startUpload(final ListRenderer renderer) {
        ((Activity) renderer.context).runOnUiThread(new ShowDialogTask(renderer, ""));
        new Thread(new UploadWorker(renderer)).start();
    }

    /**
     * Posts RefreshTask to the activity's main thread.
     */
    static void finishUpload(final ListRenderer renderer) {
        ((Activity) renderer.context).runOnUiThread(new RefreshTask(renderer));
    }

    /**
     * Creates the upload dialog on first use and returns the same instance afterwards. Touching
     * outside it does not close it, and cancelling it runs CancelListener.
     */
    static UploadDlg getUploadDialog(final ListRenderer renderer) {
        if (renderer.uploadDialog == null) {
            renderer.uploadDialog = new UploadDlg(renderer.context);
            renderer.uploadDialog.setCanceledOnTouchOutside(false);
            renderer.uploadDialog.setOnCancelListener(new CancelListener(renderer));
        }
        return renderer.uploadDialog;
    }

    private void updateSelectionCount(final int count) {
        this.toolbar.setItemCount(count);
    }

    /**
     * Clears the shared layout list. animate rebuilds it from MainGlView.layers on later frames,
     * because the counts then differ.
     */
    public static void releaseAll() {
        ListRenderer.effectTexture.release();
        ListRenderer.gridItems.clear();
    }

    private void clearRefreshRequest() {
        if (this.refreshRequested) {
            this.refreshRequested = false;
        }
    }

    /**
     * Draws the frame from state prepared by animate, including listMesh, the item timers and
     * listRange. Every item is the same quad, moved and rotated with GlMatrix between push and
     * pop.
     */
    @Override
    public final void draw(final MainGlView view) {
        if (this.viewMode == 0) {
            for (int i = 0; i < ListRenderer.gridItems.size(); ++i) {
                final ItemLayout layout = (ItemLayout) gridItems.get(i);
                if (layout.mode == ItemLayout.MODE_ROWS) {
                    final ArrayList list = layout.labels;
                    // Labels are drawn from last to first, so the first label ends up drawn last.
                    int index = list.size() - 1;
                    while (index >= 0) {
                        final LabelEntry item = (LabelEntry) list.get(index);
                        final BitmapSource bitmap = item.item.texture;
                        // A label is drawn only once its texture is ready; until then draw does
                        // not start its timer.
                        if (this.glView.isTextureReady(bitmap)) {
                            item.visible = true;
                            float duration;
                            if (item.returning) {
                                duration = item.returnDuration;
                            }
                            else {
                                duration = item.duration;
                            }
                            // elapsed 0 marks the start, and animating is set so animate begins
                            // adding frame time. Once elapsed reaches the duration it is pinned
                            // there and the animation stops, so progress ends at exactly 1.
                            if (item.elapsed == 0.0f) {
                                item.animating = true;
                            }
                            if (item.elapsed >= duration) {
                                item.elapsed = duration;
                                item.animating = false;
                            }
                            GlMatrix.push();
                            // progress runs from 0 to 1 over the duration. Example: elapsed 0.15
                            // of 0.6 gives 0.25.
                            final float progress = item.elapsed / duration;
                            float offsetX = item.offsetX;
                            float offsetY = item.offsetY;
                            // While the layout needs layout or is ready, each offset grows by 0.4
                            // * offset * scrollOffset / zoomFactor, which spreads the stack.
                            // Example: offsetX 10 with a ratio of 0.5 becomes 12.
                            if (layout.needsLayout || layout.ready) {
                                final float pressRatio = layout.scrollOffset / layout.zoomFactor;
                                offsetX = (float)(offsetX + item.offsetX * 0.4 * pressRatio);
                                offsetY = (float)(pressRatio * (item.offsetY * 0.4) + offsetY);
                            }
                            // The target is the layout's center shifted by the label offset and
                            // moved back by half a cell, so the cell's center lands on that point.
                            // X adds offsetX while Y subtracts offsetY.
                            final float targetX = offsetX + (layout.left + layout.width / 2.0f) - ItemLayout.CELL_WIDTH * MainGlView.density / 2.0f;
                            final float targetY = layout.top + layout.height / 2.0f - offsetY - ItemLayout.CELL_HEIGHT * MainGlView.density / 2.0f;
                            // Linear blend from the start point to the target. At progress 0.25
                            // the label is a quarter of the way there.
                            final float currentX = targetX * progress + item.startX * (1.0f - progress);
                            final float currentY = targetY * progress + item.startY * (1.0f - progress);
                            // Screen pixels are converted to GL units. X is also scaled by
                            // ViewBounds.scale * densityScale and Y by ViewBounds.unitY, the same
                            // factors used for the mesh vertices.
                            final float glX = (ViewBounds.scale * AppUtils.densityScale) * AppUtils.normalizeCoordinate(currentX, width);
                            final float glY = ViewBounds.unitY * AppUtils.normalizeCoordinate(currentY, height);
                            float depth;
                            // A returning label stays at its resting depth plus lift. An arriving
                            // one starts zOffset higher and sinks linearly. Example: zOffset 0.5
                            // at progress 0.5 gives 0.25 + depth + lift.
                            if (item.returning) {
                                depth = item.depth + item.lift;
                            }
                            else {
                                depth = ItemLayout.zOffset - progress * ItemLayout.zOffset + item.depth + item.lift;
                            }
                            // originX and originY are added so positions are measured relative to
                            // the mesh. push and pop keep each label's transform separate.
                            GlMatrix.translate(this.originX + glX, glY + this.originY, depth);
                            GlMatrix.rotate(item.rotation);
                            this.listMesh.draw();
                            GlMatrix.pop();
                        }
                        --index;
                    }
                }
            }
        }
        else {
            if (this.viewMode == 1) {
                // Only the layout chosen by touchHandler is drawn; an index of -1 or one past the
                // end draws nothing.
                final int selected = this.touchHandler.selectedIndex;
                if (selected < ListRenderer.gridItems.size() && selected != -1) {
                    final ItemLayout layout = (ItemLayout) gridItems.get(selected);
                    if (layout.mode == ItemLayout.MODE_ROWS) {
                        final ArrayList cells = layout.cells;
                        for (int size = cells.size(), j = 0; j < size; ++j) {
                            // Only the rows inside the visible range are drawn.
                            if (this.listRange.end - this.listRange.start != 0) {
                                // When start equals end, including -1,-1, this filter is skipped
                                // and every cell is tried. The first cell past end ends the whole
                                // draw with return, since nothing follows this loop.
                                if (j < this.listRange.start) {
                                    continue;
                                }
                                if (j > this.listRange.end) {
                                    return;
                                }
                            }
                            final GridItem gridItem = (GridItem) cells.get(j);
                            final ListItem listItem = gridItem.source;
                            if (this.glView.isTextureReady(listItem.texture)) {
                                // A checked cell keeps its state; any other cell with a ready
                                // texture becomes shown.
                                if (gridItem.state != ItemLayout.STATE_CHECKED) {
                                    gridItem.state = ItemLayout.STATE_SHOWN;
                                }
                                if (gridItem.elapsed == 0.0f) {
                                    gridItem.animating = true;
                                }
                                if (gridItem.elapsed >= gridItem.duration) {
                                    gridItem.elapsed = gridItem.duration;
                                    gridItem.animating = false;
                                }
                                GlMatrix.push();
                                // Cells move from (left, top) to (x, y) as progress goes from 0 to
                                // 1, and depth blends from scale to depth. Example: progress 0.5
                                // with scale 0.2 and depth 0 gives a depth of 0.1.
                                final float progress = gridItem.elapsed / gridItem.duration;
                                final float currentX = gridItem.x * progress + gridItem.left * (1.0f - progress);
                                final float currentY = gridItem.y * progress + gridItem.top * (1.0f - progress);
                                final float targetZ = gridItem.depth * progress;
                                final float depth = (1.0f - progress) * gridItem.scale + targetZ;
                                final float glX = AppUtils.normalizeCoordinate(currentX, width) * (ViewBounds.scale * AppUtils.densityScale);
                                final float glY = AppUtils.normalizeCoordinate(currentY, height) * ViewBounds.unitY;
                                GlMatrix.translate(glX + originX, glY + originY, depth);
                                // Selected cells are drawn 10% larger.
                                if (gridItem.selected) {
                                    GlMatrix.scale(1.1f, 1.1f);
                                }
                                this.listMesh.draw();
                                GlMatrix.pop();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void setProgress(final int n) {
        MainActivity.setTransferring(false);
        ((Activity)this.context).runOnUiThread(new ShowUploadResultTask(this, n));
    }

    public final void setRange(final int n, final int n2) {
    }

    /**
     * Progress goes through runOnUiThread, so the dialog is updated on the activity's main thread
     * whatever thread reports.
     */
    @Override
    public final void onProgress(final int n, final String s) {
        ((Activity)this.context).runOnUiThread(new ProgressUpdateTask(this, n, s));
    }

    @Override
    public final void initialize(final MainGlView mainGlView) {
        this.glRenderer.initialize(mainGlView);
        this.backgroundRenderer = new BackgroundRenderer();
        this.gridRenderer = new GridRenderer();
        this.overlayRenderer = new OverlayRenderer();
        this.videoOverlayIcon = new ImageSource(R.drawable.videooverlay);
        this.wifiStateIcon = new ImageSource(R.drawable.wifi_state0_small_new);
        this.cameraIcon = new ImageSource(R.drawable.icon_camera_small);
        this.folderIcon = new ImageSource(R.drawable.icon_folder_small);
        this.stackFrame = new ImageSource(R.drawable.stack_frame);
        this.stackFrameGold = new ImageSource(R.drawable.stack_frame_gold);
        this.greenBadge = new ImageSource(R.drawable.yue_pu_128_green);
        this.blueBadge = new ImageSource(R.drawable.yue_pu_128_blue);
        this.greenPulseTexture = new ImageSource(R.drawable.yue_pu_128g);
        this.greenTab = new ImageSource(R.drawable.green_tiaofu);
        this.blueTabGlow = new ImageSource(R.drawable.blue_tiaofu);
        this.greenTabGlow = new ImageSource(R.drawable.green_tiaofu_g);
        this.blueTabGlow = new ImageSource(R.drawable.blue_tiaofu_g);
        this.checkOffTexture = new ImageSource(R.drawable.grid_check_off);
        this.checkOnTexture = new ImageSource(R.drawable.grid_check_on);
    }

    @Override
    public final void registerWith(final MainGlView mainGlView, final RenderQueues queues) {
        this.glRenderer.registerWith(mainGlView, queues);
        queues.first.add(this);
        queues.third.add(this);
        queues.fourth.add(this);
        queues.second.add(this);
        this.toolbar.registerWith(mainGlView, queues);
    }

    /**
     * Brings the layout for one group up to date. An emptied group loses its layout, a changed one
     * rebuilds its textures, and an unknown one is added. Only the first matching layout is
     * handled, because the loop breaks after it.
     */
    public final void updateGroup(final ItemGroup group) {
        boolean found = false;
        int i = 0;
        while (i < ListRenderer.gridItems.size()) {
            final ItemLayout item = (ItemLayout) ListRenderer.gridItems.get(i);
            if (item.getSource() != group) {
                ++i;
                continue;
            }
            // An emptied group loses its layout and the layer at the same index, and the remaining
            // layouts are repositioned. If it was the open layout, the selection is cleared and
            // the view returns to mode 0.
            if (group.size() == 0) {
                item.release();
                ListRenderer.gridItems.remove(i);
                MainGlView.layers.remove(i);
                this.relayout();
                if (i == this.touchHandler.selectedIndex) {
                    this.touchHandler.selectedIndex = -1;
                    this.setViewMode(0);
                }
                found = true;
            }
            else {
                // A non-empty group keeps its layout but rebuilds its textures and labels. Non-row
                // layouts rebuild their rows, and row layouts rebuild their cells for the current
                // width.
                item.releaseTextures();
                item.labels.clear();
                item.layoutLabels();
                if (item.mode != ItemLayout.MODE_ROWS) {
                    for (int k = 0; k < item.rows.size(); ++k) {
                        final RowItem rowItem = (RowItem) item.rows.get(k);
                        if (rowItem.texture != null) {
                            rowItem.texture.release();
                        }
                    }
                    if (item.rows != null) {
                        item.rows.clear();
                    }
                    item.layoutRows();
                    found = true;
                }
                else {
                    if (item.cells != null) {
                        for (int j = 0; j < item.cells.size(); ++j) {
                            final GridItem gridItem = (GridItem) item.cells.get(j);
                            if (gridItem.texture != null) {
                                gridItem.texture.release();
                            }
                        }
                        item.cells.clear();
                    }
                    item.layoutCells(width);
                    found = true;
                }
            }
            break;
        }
        // An unknown group is added as a new layout, and relayout then places it.
        if (!found) {
            final ArrayList list = new ArrayList();
            list.add(group);
            this.updateGroups(null, list);
            this.relayout();
        }
    }

    @Override
    public final void onFileStart(final String s) {
        ((Activity)this.context).runOnUiThread(new SetStatusTextTask(this, s));
    }

    /**
     * list holds groups to remove and list2 groups to add; either may be null. Removals run before
     * additions.
     */
    public final void updateGroups(final ArrayList list, final ArrayList list2) {
        final ArrayList groups = MainGlView.layers;
        if (list != null) {
            // Each removed group loses its layout, which is released, and its layer entry, and is
            // then released itself. Removing the open layout clears the selection and returns to
            // mode 0.
            for (int i = list.size() - 1; i >= 0; --i) {
                final ItemGroup group = (ItemGroup) list.get(i);
                for (int j = 0; j < ListRenderer.gridItems.size(); ++j) {
                    final ItemLayout item = (ItemLayout) gridItems.get(j);
                    if (item.getSource() == group) {
                        ListRenderer.gridItems.remove(j);
                        item.release();
                        if (this.touchHandler.selectedIndex == j) {
                            this.touchHandler.selectedIndex = -1;
                            this.setViewMode(0);
                        }
                        break;
                    }
                }
                for (int k = 0; k < groups.size(); ++k) {
                    if (groups.get(k) == group) {
                        groups.remove(k);
                        break;
                    }
                }
                group.release();
            }
        }
        if (list2 != null) {
            for (int l = 0; l < list2.size(); ++l) {
                final ItemGroup item2 = (ItemGroup) list2.get(l);
                final ItemLayout gridItem = new ItemLayout();
                // Empty groups are skipped entirely. first.index picks the mode: 2 or 101 give
                // columns, 0 or 1 give rows, 200 gives grid, and any other value keeps
                // ItemLayout's default mode. Bounds are not set here; updateGroup calls relayout
                // afterwards.
                if (item2.size() > 0) {
                    // contains keeps a group from being added to the layers twice.
                    if (!groups.contains(item2)) {
                        groups.add(item2);
                    }
                    final ListItem first = item2.get(0);
                    if (first.index == 2 || first.index == 101) {
                        gridItem.mode = ItemLayout.MODE_COLUMNS;
                    }
                    else if (first.index == 0) {
                        gridItem.mode = ItemLayout.MODE_ROWS;
                    }
                    else if (first.index == 1) {
                        gridItem.mode = ItemLayout.MODE_ROWS;
                    }
                    else if (first.index == 200) {
                        gridItem.mode = ItemLayout.MODE_GRID;
                    }
                    gridItem.setSource(item2);
                    ListRenderer.gridItems.add(gridItem);
                    gridItem.layoutLabels();
                }
            }
        }
    }

    /**
     * Touch handling is left entirely to touchHandler.
     */
    @Override
    public final boolean onTouchEvent(final MotionEvent motionEvent) {
        return this.touchHandler.onTouch(motionEvent);
    }

    /**
     * Runs before draw each frame. It prepares the GL resources, matches layouts to the layers,
     * advances every timer draw reads, and applies fling scrolling. It returns true while anything
     * still needs another frame.
     */
    @Override
    public final boolean animate(final MainGlView mainGlView, final float timeElapsed) {
        // Shaders are rebuilt on the first frame after ShaderProgram.released is set, before
        // anything else runs.
        if (ShaderProgram.released) {
            ShaderProgram.init(mainGlView.getContext());
            ShaderProgram.released = false;
        }
        // Runs once, on the first frame with a known size.
        if (this.listMesh == null && width != 0.0f && height != 0.0f) {
            // Example: width 720 at density 2. A 384 px cell fits only once, so one 0.9 step gives
            // 345.6 px and two columns. The extra step after the loop leaves uiScale 0.81,
            // CELL_WIDTH 77.76, CELL_HEIGHT 58.32, and viewHeight going 144, 129, 116.
            float cellWidth = 192.0f * MainGlView.density;
            ListRenderer.uiScale = 1.0f;
            ItemLayout.CELL_HEIGHT = 72.0f;
            ItemLayout.CELL_WIDTH = 96.0f;
            this.viewHeight = (int)(MainGlView.density * ItemLayout.CELL_HEIGHT);
            // Shrink the thumbnails until at least two columns fit.
            while ((float)Math.floor((double)width / cellWidth) < 2.0f) {
                ListRenderer.uiScale *= 0.9f;
                cellWidth *= 0.9f;
                this.viewHeight = (int)(this.viewHeight * 0.9f);
                ItemLayout.CELL_HEIGHT *= 0.9f;
                ItemLayout.CELL_WIDTH *= 0.9f;
            }
            // One more 0.9 step is always applied after the loop, so cells end a tenth smaller
            // than the first size that fits two columns.
            ListRenderer.uiScale *= 0.9f;
            this.viewHeight = (int)(this.viewHeight * 0.9f);
            ItemLayout.CELL_HEIGHT *= 0.9f;
            ItemLayout.CELL_WIDTH *= 0.9f;
            this.listMesh = new ScreenQuadBuffers();
            final ScreenQuadBuffers mesh = this.listMesh;
            final float quadWidth = ItemLayout.CELL_WIDTH * MainGlView.density;
            final float quadHeight = ItemLayout.CELL_HEIGHT * MainGlView.density;
            final float visibleWidth = width;
            final float visibleHeight = height;
            // Six vertices form the two triangles of one quad, centered on the screen and one cell
            // in size.
            mesh.vertexCount = 6;
            final float centerX = visibleWidth / 2.0f;
            final float centerY = visibleHeight / 2.0f;
            final float halfWidth = quadWidth / 2.0f;
            final float halfHeight = quadHeight / 2.0f;
            final float leftGl = AppUtils.normalizeCoordinate(centerX - halfWidth, visibleWidth);
            final float topGl = AppUtils.normalizeCoordinate(centerY - halfHeight, visibleHeight);
            final float rightGl = AppUtils.normalizeCoordinate(halfWidth + centerX, visibleWidth);
            final float bottomGl = AppUtils.normalizeCoordinate(halfHeight + centerY, visibleHeight);
            // X is scaled by densityScale and ViewBounds.scale, while Y is multiplied by
            // -ViewBounds.scale, which flips its sign relative to X.
            final float scaledLeft = AppUtils.densityScale * leftGl;
            final float scaledRight = rightGl * AppUtils.densityScale;
            final float left = scaledLeft * ViewBounds.scale;
            final float right = scaledRight * ViewBounds.scale;
            final float top = -1.0f * ViewBounds.scale * topGl;
            final float bottom = bottomGl * (-1.0f * ViewBounds.scale);
            final float[] a = new float[]{
                    left, top, 0.0f,
                    left, bottom, 0.0f,
                    right, bottom, 0.0f,
                    right, bottom, 0.0f,
                    right, top, 0.0f,
                    left, top, 0.0f
            };
            // Each float takes 4 bytes. The buffer is direct and in native byte order, the form GL
            // vertex arrays read. Its position is reset to 0 so reading starts at the first
            // vertex.
            final ByteBuffer allocateDirect = ByteBuffer.allocateDirect(a.length * 4);
            allocateDirect.order(ByteOrder.nativeOrder());
            mesh.vertexBuffer = allocateDirect.asFloatBuffer();
            mesh.vertexBuffer.put(a);
            ((Buffer) mesh.vertexBuffer).position(0);
            // Twelve values give one UV pair per vertex, in the same order as the six vertices.
            final float[] a6 = {0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 0.0f };
            final ByteBuffer allocateDirect2 = ByteBuffer.allocateDirect(a6.length * 4);
            allocateDirect2.order(ByteOrder.nativeOrder());
            mesh.texCoordBuffer = allocateDirect2.asFloatBuffer();
            mesh.texCoordBuffer.put(a6);
            ((Buffer) mesh.texCoordBuffer).position(0);
            // The origin comes from the point half a cell right of and below the screen center,
            // converted the same way as the mesh corners.
            this.originX = ViewBounds.scale * AppUtils.densityScale * AppUtils.normalizeCoordinate(width / 2.0f + MainGlView.density * ItemLayout.CELL_WIDTH / 2.0f, width);
            this.originY = -1.0f * ViewBounds.scale * AppUtils.normalizeCoordinate(height / 2.0f + MainGlView.density * ItemLayout.CELL_HEIGHT / 2.0f, height);
        }
        // The selection frame mesh is built once, at cell size, on the first frame with a known
        // size.
        if (this.selectionMesh == null && width != 0.0f && height != 0.0f) {
            (this.selectionMesh = new FrameMesh()).build(ItemLayout.CELL_WIDTH * MainGlView.density, ItemLayout.CELL_HEIGHT * MainGlView.density, width, height);
        }
        // A full relayout releases every layout and builds new ones from the layers. Without a
        // known size the flag stays set until one is available.
        if (this.needsRelayout) {
            if (width != 0.0f && height != 0.0f) {
                final ArrayList groups = MainGlView.layers;
                this.needsRelayout = false;
                // Example: width 720, density 2 and uiScale 0.81 give 311.04 x 174.96 cells, a gap
                // of 32.4, two columns and a spacing of (720 - 622.08) / 3 = 32.64.
                final float gap = 20.0f * MainGlView.density * ListRenderer.uiScale;
                final float cellWidth = 192.0f * MainGlView.density * ListRenderer.uiScale;
                final float cellHeight = 108.0f * MainGlView.density * ListRenderer.uiScale;
                final float columns = (float)Math.floor((double)width / cellWidth);
                final float rowStep = cellHeight + gap;
                // spacing splits the leftover width into columns + 1 equal gaps: one before each
                // column and one after the last.
                final float spacing = (width - columns * cellWidth) / (1.0f + columns);
                final int columnCount = (int)columns;
                for (int n = 0; n < ListRenderer.gridItems.size(); ++n) {
                    ((ItemLayout) ListRenderer.gridItems.get(n)).release();
                }
                ListRenderer.gridItems.clear();
                for (int i = 0; i < groups.size(); ++i) {
                    final int column = i % columnCount;
                    final int row = i / columnCount;
                    final ItemLayout gridItem = new ItemLayout();
                    final ItemGroup item = (ItemGroup) groups.get(i);
                    if (item.size() > 0) {
                        final ListItem first = item.get(0);
                        if (first.index == 2 || first.index == 101) {
                            gridItem.mode = ItemLayout.MODE_COLUMNS;
                        }
                        else if (first.index == 0) {
                            gridItem.mode = ItemLayout.MODE_ROWS;
                        }
                        else if (first.index == 1) {
                            gridItem.mode = ItemLayout.MODE_ROWS;
                        }
                        else if (first.index == 200) {
                            gridItem.mode = ItemLayout.MODE_GRID;
                        }
                        gridItem.setSource(item);
                        // With two columns, item 3 is at column 1, row 1: x = 2 * 32.64 + 311.04 =
                        // 376.32 and y = 2 * 32.64 + 207.36 + 32.4 = 305.04. This path adds gap to
                        // the top; the incremental path below and relayout do not.
                        gridItem.setBounds((column + 1) * spacing + column * cellWidth, (row + 1) * spacing + row * rowStep + gap, cellWidth, cellHeight, gap);
                        ListRenderer.gridItems.add(gridItem);
                        gridItem.layoutLabels();
                    }
                }
            }
        }
        else {
            final ArrayList groups = MainGlView.layers;
            // Without a full relayout, gridItems is matched only by count. Layouts are appended
            // for extra layers, and layouts whose group is no longer in the layers are removed.
            if (ListRenderer.gridItems.size() != groups.size()) {
                if (ListRenderer.gridItems.size() < groups.size()) {
                    final float gap = 20.0f * MainGlView.density * ListRenderer.uiScale;
                    final float cellWidth = 192.0f * MainGlView.density * ListRenderer.uiScale;
                    final float cellHeight = 108.0f * MainGlView.density * ListRenderer.uiScale;
                    final float rowStep = cellHeight + gap;
                    final float columns = (float)Math.floor((double)width / cellWidth);
                    final float spacing = (width - columns * cellWidth) / (1.0f + columns);
                    final int columnCount = (int)columns;
                    // New layouts start at the current count, so the existing ones keep their
                    // positions.
                    for (int l = ListRenderer.gridItems.size(); l < groups.size(); ++l) {
                        final int column = l % columnCount;
                        final int row = l / columnCount;
                        final ItemLayout gridItem2 = new ItemLayout();
                        final ItemGroup item2 = (ItemGroup) groups.get(l);
                        if (item2.size() > 0) {
                            final ListItem first = item2.get(0);
                            if (first.index == 2 || first.index == 101) {
                                gridItem2.mode = ItemLayout.MODE_COLUMNS;
                            }
                            else if (first.index == 0) {
                                gridItem2.mode = ItemLayout.MODE_ROWS;
                            }
                            else if (first.index == 1) {
                                gridItem2.mode = ItemLayout.MODE_ROWS;
                            }
                            else if (first.index == 200) {
                                gridItem2.mode = ItemLayout.MODE_GRID;
                            }
                            gridItem2.setSource(item2);
                            gridItem2.setBounds((column + 1) * spacing + column * cellWidth, (row + 1) * spacing + row * rowStep, cellWidth, cellHeight, gap);
                            ListRenderer.gridItems.add(gridItem2);
                            gridItem2.layoutLabels();
                        }
                    }
                }
                else if (ListRenderer.gridItems.size() > groups.size()) {
                    // Walks backwards so that removing an index does not shift entries still to be
                    // checked.
                    for (int index = ListRenderer.gridItems.size() - 1; index >= 0; --index) {
                        final ItemLayout item3 = (ItemLayout) ListRenderer.gridItems.get(index);
                        final ItemGroup group = item3.getSource();
                        boolean found = false;
                        for (int k = 0; k < groups.size(); ++k) {
                            if (group == groups.get(k)) {
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            ListRenderer.gridItems.remove(index);
                            item3.release();
                        }
                    }
                }
            }
        }
        // needsRender becomes true while any visible item is animating or waiting to start; it is
        // returned to ask for another frame.
        boolean needsRender = false;
        if (this.viewMode == 0) {
            for (int i = 0; i < ListRenderer.gridItems.size(); ++i) {
                final ArrayList list = ((ItemLayout) ListRenderer.gridItems.get(i)).labels;
                for (int j = list.size() - 1; j >= 0; --j) {
                    final LabelEntry item = (LabelEntry) list.get(j);
                    if (item.animating) {
                        // Frame time is added only while animating; draw clamps it at the
                        // duration.
                        item.elapsed += timeElapsed;
                        needsRender = true;
                    }
                    else if (item.elapsed == 0.0f) {
                        needsRender = true;
                    }
                }
            }
        }
        else if (this.viewMode == 1) {
            final int selected = this.touchHandler.selectedIndex;
            if (selected < ListRenderer.gridItems.size() && selected != -1) {
                final ItemLayout item4 = (ItemLayout) ListRenderer.gridItems.get(selected);
                // Column layouts rebuild their rows every frame. Row and grid layouts rebuild
                // their cells and then work out which cells are on screen.
                if (item4.mode != ItemLayout.MODE_ROWS && item4.mode != ItemLayout.MODE_GRID) {
                    if (item4.mode == ItemLayout.MODE_COLUMNS) {
                        item4.layoutRows();
                    }
                }
                else {
                    item4.layoutCells(width);
                    this.listRange.set(-1, -1);
                    // The viewport top in layout pixels is -position * viewHeight / 10. Example:
                    // position -2 with an 800 px view gives 160..960.
                    final float viewTop = -1.0f * this.scrollState.position * this.glView.getHeight() / 10.0f;
                    final float viewBottom = viewTop + this.glView.getHeight();
                    final ArrayList list2 = item4.cells;
                    for (int size2 = list2.size(), index = 0; index < size2; ++index) {
                        final GridItem gridItem3 = (GridItem) list2.get(index);
                        final float bottom = gridItem3.y + ItemLayout.CELL_HEIGHT * MainGlView.density;
                        // Track the first and last rows that intersect the viewport.
                        if (this.listRange.start == -1) {
                            if (!ListRenderer.overlaps(viewTop, viewBottom, gridItem3.y, bottom)) {
                                continue;
                            }
                            this.listRange.start = index;
                        }
                        // After start is found, the first cell that no longer overlaps sets end to
                        // the previous index and ends the scan, so later cells are not advanced.
                        // If the last cell still overlaps, end is the last index. With no
                        // overlapping cell, both stay -1.
                        if (this.listRange.end == -1) {
                            if (!ListRenderer.overlaps(viewTop, viewBottom, gridItem3.y, bottom)) {
                                this.listRange.end = index - 1;
                                break;
                            }
                            if (index == size2 - 1) {
                                this.listRange.end = index;
                            }
                        }
                        if (gridItem3.animating) {
                            gridItem3.elapsed += timeElapsed;
                            needsRender = true;
                        }
                        else if (gridItem3.elapsed == 0.0f) {
                            needsRender = true;
                        }
                    }
                }
            }
        }
        // Scrolling only runs while a valid layout is selected.
        if (this.touchHandler.selectedIndex < ListRenderer.gridItems.size() && this.touchHandler.selectedIndex != -1) {
            final ScrollState scroll = this.scrollState;
            boolean flinging;
            // flingElapsed is clamped at flingDecay; that exact equality is what ends the fling
            // below.
            if (scroll.flinging) {
                scroll.flingElapsed += timeElapsed;
                if (scroll.flingElapsed > scroll.flingDecay) {
                    scroll.flingElapsed = scroll.flingDecay;
                }
                flinging = true;
            }
            else {
                flinging = false;
            }
            needsRender |= flinging;
            float position;
            // A pending scroll jumps straight to targetOffset, without fling or clamping.
            if (this.scrollState.scrollPending) {
                position = this.scrollState.targetOffset;
            }
            else {
                final ScrollState fling = this.scrollState;
                float delta = 0.0f;
                if (fling.flinging) {
                    // delta = deceleration / 4 * (decay^2 - (elapsed - decay)^2). It is 0 at the
                    // start and rises at a slowing rate to deceleration * decay^2 / 4. Example:
                    // velocity 800, height 800 and decay 0.5 give a deceleration of 10, so delta
                    // is 0.46875 at 0.25 s and 0.625 at the end.
                    final float deceleration = fling.flingVelocity * 10.0f / fling.height;
                    final float remaining = fling.flingElapsed - fling.flingDecay;
                    delta = deceleration / 2.0f * -1.0f * (remaining * remaining - fling.flingDecay * fling.flingDecay) / 2.0f;
                }
                // When the fling has run its full time, the distance travelled is folded into
                // scrollOffset and the step drops to 0, so position does not jump.
                if (fling.flingDecay == fling.flingElapsed) {
                    fling.flinging = false;
                    fling.scrollOffset = delta + fling.scrollOffset;
                    delta = 0.0f;
                }
                fling.scrollStep = delta;
                position = delta + this.scrollState.scrollOffset;
                // Position is kept within [minScroll, 0]. Above 0 or below the layout's limit,
                // scrolling stops and the offset snaps to that edge. A limit of -1 means there is
                // no lower bound.
                if (position > 0.0f) {
                    position = 0.0f;
                    this.scrollState.reset();
                    this.scrollState.scrollOffset = 0.0f;
                }
                final float minScroll = ((ItemLayout) ListRenderer.gridItems.get(this.touchHandler.selectedIndex)).computeScrollLimit(this.glView);
                if (minScroll != -1.0f && position < minScroll) {
                    this.scrollState.reset();
                    this.scrollState.scrollOffset = minScroll;
                    position = minScroll;
                }
            }
            this.scrollState.position = position;
            GlMatrix.setOffset(position, 5.0f, position);
        }
        // touchHandler advances its own timers on every frame, in every mode.
        this.touchHandler.animate(timeElapsed);
        return needsRender;
    }

    /**
     * Resizes the toolbar to this element's size, resets idleTime and asks for a redraw.
     */
    @Override
    protected final void onLayout() {
        this.toolbar.setSize(width, height);
        this.idleTime = 0.0f;
        if (this.glView != null) {
            this.glView.requestRender();
        }
    }

    /**
     * Shows the result for n on the UI thread.
     */
    @Override
    public final void onStatus(final int n) {
        ((Activity)this.context).runOnUiThread(new ShowResultToastTask(this, n));
    }

    /**
     * Stores the new size in scrollState, where the fling formula divides by height. It then
     * reapplies the current mode's camera and, when the view has no source, schedules a full
     * relayout.
     */
    @Override
    public final void onSizeChanged(final int newWidth, final int newHeight) {
        final ScrollState scroll = this.scrollState;
        scroll.width = newWidth;
        scroll.height = newHeight;
        this.layoutForMode(this.viewMode);
        if (this.glView.source == null) {
            this.needsRelayout = true;
        }
    }

    /**
     * Passes n and s to the progress dialog on the UI thread.
     */
    @Override
    public final void setProgressText(final int n, final String s) {
        ((Activity)this.context).runOnUiThread(new UpdateProgressTask(this, n, s));
    }

    public final void detach(final MainGlView mainGlView) {
    }

    /**
     * Clears sessionActive, which isBusy reports, and shows the progress dialog with s on the UI
     * thread.
     */
    public final void showSyncProgress(final String s) {
        this.sessionActive = false;
        ((Activity)this.context).runOnUiThread(new ShowDialogTask(this, s));
    }

    @Override
    public final boolean isBusy() {
        return this.sessionActive;
    }

    /**
     * Switching mode stops any fling and scrolls back to the top; calling it with the current mode
     * does nothing. The rest of the work depends on the mode being left.
     */
    public final void setViewMode(final int viewMode) {
        if (this.viewMode != viewMode) {
            this.scrollState.flinging = false;
            this.scrollState.flingElapsed = 0.0f;
            this.scrollState.scrollOffset = 0.0f;
            this.scrollState.position = 0.0f;
            boolean imagesFolder;
            // Leaving mode 0: every label is made invisible and marked animating, and the opened
            // layout's title is pushed onto the mode bar.
            if (this.viewMode == 0) {
                for (int i = 0; i < ListRenderer.gridItems.size(); ++i) {
                    final ArrayList list = ((ItemLayout) ListRenderer.gridItems.get(i)).labels;
                    for (int j = 0; j < list.size(); ++j) {
                        final LabelEntry item = (LabelEntry) list.get(j);
                        item.animating = true;
                        item.visible = false;
                        item.lift = 0.0f;
                    }
                }
                final int selected = this.touchHandler.selectedIndex;
                if (selected < ListRenderer.gridItems.size() && selected >= 0) {
                    final ItemLayout item = (ItemLayout) ListRenderer.gridItems.get(selected);
                    this.toolbar.modeBar.push(item.getTitle());
                    // Only the images folder shows the upload button in place of the download
                    // button.
                    if (item.getSource().getName().equals(HomeMenuLoader.imagesLabel)) {
                        imagesFolder = true;
                    }
                    else {
                        imagesFolder = false;
                    }
                }
                else {
                    imagesFolder = false;
                }
            }
            else if (this.viewMode == 1) {
                final int selected = this.touchHandler.selectedIndex;
                if (selected < ListRenderer.gridItems.size() && selected >= 0) {
                    final ItemLayout item2 = (ItemLayout) ListRenderer.gridItems.get(selected);
                    if (item2.mode == ItemLayout.MODE_ROWS || item2.mode == ItemLayout.MODE_GRID) {
                        final ArrayList list2 = item2.cells;
                        for (int size = list2.size(), k = 0; k < size; ++k) {
                            final GridItem gridItem = (GridItem) list2.get(k);
                            gridItem.animating = false;
                            if (gridItem.state != ItemLayout.STATE_CHECKED) {
                                gridItem.state = ItemLayout.STATE_IDLE;
                            }
                            gridItem.elapsed = 0.0f;
                        }
                    }
                }
                // Going back to mode 0 pops the title that was pushed when the layout was opened.
                if (viewMode == 0) {
                    if (selected >= ListRenderer.gridItems.size() || selected < 0) {
                        this.toolbar.modeBar.pop();
                    }
                    else {
                        final ItemLayout item3 = (ItemLayout) ListRenderer.gridItems.get(selected);
                        this.toolbar.modeBar.pop();
                        if (item3.mode != ItemLayout.MODE_COLUMNS) {
                            final ArrayList cells = item3.cells;
                            final ArrayList stack = item3.labels;
                            // Stack thumbnails fly back from their grid cells to the stack.
                            for (int l = 0; l < stack.size(); ++l) {
                                // Label l flies back from cell l; labels without a matching cell
                                // are only reset. The duration grows with distance: dx 300 and dy
                                // 400 give 500 px, times 2e-5 * CELL_WIDTH / density, which is
                                // about 0.39 with 77.76 and 2.
                                final GridItem element = l < cells.size() ? (GridItem) cells.get(l) : null;
                                final LabelEntry stackItem = (LabelEntry) stack.get(l);
                                if (l < cells.size()) {
                                    stackItem.startX = element.x;
                                    stackItem.startY = element.y;
                                    stackItem.returning = true;
                                    final float dx = item3.left + item3.width / 2.0f + stackItem.offsetX - ItemLayout.CELL_WIDTH * MainGlView.density / 2.0f - stackItem.startX;
                                    final float dy = item3.top + item3.height / 2.0f - stackItem.offsetY - ItemLayout.CELL_HEIGHT * MainGlView.density / 2.0f - stackItem.startY;
                                    stackItem.returnDuration = (float)Math.sqrt(dx * dx + dy * dy) * 2.0E-5f * ItemLayout.CELL_WIDTH / MainGlView.density;
                                }
                                // Setting animating to false and elapsed to 0 lets draw restart
                                // the timer once the texture is ready. lift adds 0.07 to each
                                // label's depth in draw.
                                stackItem.animating = false;
                                stackItem.elapsed = 0.0f;
                                stackItem.visible = false;
                                stackItem.lift = 0.07f;
                            }
                        }
                    }
                    imagesFolder = false;
                }
                else {
                    imagesFolder = false;
                }
            }
            else {
                imagesFolder = false;
            }
            // imagesFolder is true only when leaving mode 0 for the images folder.
            if (!imagesFolder) {
                this.toolbar.downloadButton.setVisible(true);
                this.toolbar.uploadButton.setVisible(false);
            }
            else {
                this.toolbar.downloadButton.setVisible(false);
                this.toolbar.uploadButton.setVisible(true);
            }
            this.viewMode = viewMode;
            // Changes to mode 2 do not request a render here.
            if (this.viewMode != 2) {
                this.glView.requestRender();
            }
        }
    }

    @Override
    public final Context getContext() {
        return this.context;
    }

    /**
     * Sets baseCamera's grid for the mode and applies it unless layoutLocked is set. The old
     * dimensions are saved in defaultCamera first and passed to applyCamera as the target. That
     * way the offset is measured between old and new slot positions, and defaultCamera ends with
     * the new dimensions. viewMode is assigned directly, without setViewMode's resets.
     */
    public final void layoutForMode(final int mode) {
        float aspect = 1.0f;
        final GridCamera camera = (GridCamera) this.baseCamera;
        final GridCamera previous = (GridCamera) ListRenderer.defaultCamera;
        previous.columnCount = camera.columnCount;
        previous.cellWidth = camera.cellWidth;
        previous.cellHeight = camera.cellHeight;
        final Viewport vp = this.viewport;
        int columns;
        // 4 columns when height is at least width, otherwise 3. Modes 0 and 3 use one less.
        if (vp.height >= vp.width) {
            columns = 4;
        }
        else {
            columns = 3;
        }
        this.zoomX = 1.0f;
        // Example: an aspect of 16 by 9 gives 1.78, so at density 2 the mode 0 cells are 200 x
        // 248.
        final float ratio = vp.aspectHeight / vp.aspectWidth;
        // aspect is aspectHeight/aspectWidth only when that ratio is at least 1; otherwise it stays 1.
        if (!(ratio < 1.0f)) {
            aspect = ratio;
        }
        switch (mode) {
            case 0: {
                this.idleTimeUnused = 0.0f;
                this.clearRefreshRequest();
                --columns;
                camera.columnCount = columns;
                camera.cellWidth = (int)(100.0f * MainGlView.density);
                camera.cellHeight = (int)(MainGlView.density * 70.0f * aspect);
                if (this.zoomAnimating) {
                    this.zoomAnimating = false;
                }
                break;
            }
            case 1: {
                this.pendingTimer = 0.0f;
                camera.columnCount = columns;
                camera.cellWidth = (int)(MainGlView.density * 10.0f);
                camera.cellHeight = (int)(MainGlView.density * 10.0f);
                // viewMode still holds the old mode here, so zoomAnimating is set only when moving
                // from mode 0 to mode 1.
                if (this.viewMode == 0) {
                    this.zoomAnimating = true;
                }
                break;
            }
            case 2: {
                camera.columnCount = 1;
                camera.cellWidth = (int)(MainGlView.density * 40.0f);
                camera.cellHeight = (int)(MainGlView.density * 40.0f);
                break;
            }
            case 3: {
                this.idleTimeUnused = 0.0f;
                this.clearRefreshRequest();
                --columns;
                camera.columnCount = columns;
                camera.cellWidth = (int)(100.0f * MainGlView.density);
                camera.cellHeight = (int)(MainGlView.density * 70.0f * aspect);
                break;
            }
            default: {
                break;
            }
        }
        this.viewMode = mode;
        if (!this.layoutLocked) {
            this.applyCamera(previous);
        }
        // Every mode except 2 resets the viewport's zoom and size.
        if (mode != 2) {
            this.viewport.setZoom(0.0f);
            this.viewport.resetSize();
        }
    }

    @Override
    public final void setStatusText(final String text) {
        MainActivity.setTransferring(true);
        ((Activity)this.context).runOnUiThread(new SetTitleTextTask(this, text));
    }

    /**
     * True only in mode 1 with a valid selection whose group is remote.
     */
    public final boolean isRemoteSelected() {
        if (this.viewMode == 1) {
            final int selected = this.touchHandler.selectedIndex;
            if (selected >= 0 && selected < ListRenderer.gridItems.size() && ((ItemLayout) ListRenderer.gridItems.get(selected)).getSource().isRemote()) {
                return true;
            }
        }
        return false;
    }

    public final GlGestureHandler getTouchHandler() {
        return this.touchHandler;
    }

    public final SelectionBar getToolbar() {
        return this.toolbar;
    }

    public final int getViewMode() {
        return this.viewMode;
    }

    public final int getCurrentMode() {
        return this.viewMode;
    }

    /**
     * Returns a new holder with the open group followed by its index, or null when no valid layout
     * is selected.
     */
    public final ListHolder getSelection() {
        final int c = this.touchHandler.selectedIndex;
        ListHolder listHolder;
        if (c != -1 && c < ListRenderer.gridItems.size()) {
            final ItemLayout item = (ItemLayout) ListRenderer.gridItems.get(c);
            listHolder = new ListHolder();
            final ItemGroup group = item.getSource();
            if (listHolder.entries.size() / 2 != 0) {
                listHolder.entries.add(-1);
            }
            listHolder.entries.add(group);
            listHolder.entries.add(c);
        }
        else {
            listHolder = null;
        }
        return listHolder;
    }

    public final float getScrollPosition() {
        return this.scrollState.position;
    }

    /**
     * Only in mode 1 with a valid selection. The layout's entries list is refilled with every
     * index from 0 to size - 1 of its group, the cells are marked and the toolbar count is
     * updated. Example: 5 items give entries 0..4 and a count of 5.
     */
    public final void selectAll() {
        if (this.viewMode == 1) {
            final int c = this.touchHandler.selectedIndex;
            if (c == -1) {
                return;
            }
            if (c >= ListRenderer.gridItems.size()) {
                return;
            }
            final ItemLayout layout = (ItemLayout) gridItems.get(c);
            final ArrayList k = layout.entries;
            k.clear();
            for (int i = 0; i < layout.getSource().size(); ++i) {
                k.add(i);
            }
            layout.setSelectedAll(true, k);
            this.updateSelectionCount(k.size());
        }
    }

    /**
     * Only in mode 1 with a valid selection. With nothing selected the toolbar reports that;
     * otherwise the cells are unmarked, the entries are cleared and the count is set to 0.
     */
    public final void clearSelection() {
        if (this.viewMode == 1) {
            final int c = this.touchHandler.selectedIndex;
            if (c == -1) {
                return;
            }
            if (c >= ListRenderer.gridItems.size()) {
                return;
            }
            final ItemLayout layout = (ItemLayout) gridItems.get(c);
            final ArrayList k = layout.entries;
            if (k.isEmpty()) {
                this.toolbar.showNothingSelected();
            }
            else {
                layout.setSelectedAll(false, k);
                k.clear();
                this.updateSelectionCount(k.size());
            }
        }
    }

    /**
     * Remote groups run DeleteFilesTask on a new thread behind a wait message. Local groups queue
     * DeleteTask on glView's event queue.
     */
    public final void loadSelected() {
        if (this.touchHandler.selectedIndex < 0 || this.touchHandler.selectedIndex >= ListRenderer.gridItems.size()) {
            return;
        }
        final ItemLayout layout = (ItemLayout) gridItems.get(this.touchHandler.selectedIndex);
        if (layout.getSource().isRemote()) {
            ((Activity)this.context).runOnUiThread(new ShowWaitMessageTask(this));
            new Thread(new DeleteFilesTask(this, layout)).start();
        }
        else {
            this.glView.queueEvent(new DeleteTask(this, layout));
        }
    }

    /**
     * In toolbar mode 1, goes back to toolbar mode 0 and unmarks any selected entries; otherwise
     * it returns the view to mode 0. A render is requested either way.
     */
    public final void exitSelection() {
        if (this.toolbar.getMode() == 1) {
            this.toolbar.setMode(0);
            final int c = this.touchHandler.selectedIndex;
            if (c != -1) {
                if (c < ListRenderer.gridItems.size()) {
                    final ItemLayout layout = (ItemLayout) gridItems.get(c);
                    final ArrayList k = layout.entries;
                    if (!k.isEmpty()) {
                        layout.setSelectedAll(false, k);
                        k.clear();
                    }
                }
            }
        }
        else {
            this.setViewMode(0);
        }

        this.glView.requestRender();
    }

    /**
     * Returns true only in mode 0. In mode 1 it queues RefreshTask2 on glView and returns false.
     */
    public final boolean onBackKey() {
        boolean b = false;
        if (this.viewMode == 1) {
            this.glView.queueEvent(new RefreshTask2(this));
        }
        else if (this.viewMode == 0) {
            b = true;
        }
        return b;
    }

    /**
     * Only sets the flag; the work happens on the next animate frame with a known size.
     */
    public final void requestRelayout() {
        this.needsRelayout = true;
    }

    /**
     * Repositions the existing layouts in the same grid animate uses and rebuilds their labels;
     * the layout list itself is not changed. If width is still 0, it falls back to the display
     * width in pixels.
     */
    public final void relayout() {
        if (width == 0.0f) {
            width = this.context.getResources().getDisplayMetrics().widthPixels;
        }
        final float gap = 20.0f * MainGlView.density * ListRenderer.uiScale;
        final float cellWidth = 192.0f * MainGlView.density * ListRenderer.uiScale;
        final float cellHeight = 108.0f * MainGlView.density * ListRenderer.uiScale;
        final float rowStep = cellHeight + gap;
        final float columns = (float)Math.floor((double)width / cellWidth);
        final float spacing = (width - columns * cellWidth) / (1.0f + columns);
        final int columnCount = (int)columns;
        for (int i = 0; i < ListRenderer.gridItems.size(); ++i) {
            final int column = i % columnCount;
            final int row = i / columnCount;
            final ItemLayout element = (ItemLayout) ListRenderer.gridItems.get(i);
            element.setBounds(column * cellWidth + (column + 1) * spacing, row * rowStep + (row + 1) * spacing, cellWidth, cellHeight, gap);
            element.layoutLabels();
        }
    }

    /**
     * Reports visibleFlag as the cancelled state to the transfer code.
     */
    @Override
    public final boolean isCancelled() {
        return this.visibleFlag;
    }

    /**
     * Starts an upload of the checked entries of the open layout on a new thread. When not
     * connected, or while a transfer is running, an alternate loading dialog is shown instead.
     * When connected but outside mode 1, nothing happens.
     */
    public final void uploadSelected() {
        if (this.glView.isConnected() && !MainActivity.isTransferring()) {
            if (this.viewMode == 1 && this.touchHandler.selectedIndex >= 0 && this.touchHandler.selectedIndex < ListRenderer.gridItems.size()) {
                final ItemLayout layout = (ItemLayout) gridItems.get(this.touchHandler.selectedIndex);
                this.showSyncProgress("");
                // The target folder path is built from the photos label.
                final String path = "/" + HomeMenuLoader.photosLabel + "/";
                final ArrayList list = new ArrayList();
                final ArrayList paths = new ArrayList();
                final ArrayList list2 = new ArrayList();
                final ArrayList indices = new ArrayList();
                final ArrayList items = layout.getSource().getItems();
                // Selected entries are read from last to first, keeping paths and indices aligned;
                // list and list2 are passed to UploadTask empty.
                for (int i = layout.entries.size() - 1; i >= 0; --i) {
                    final Integer n = (Integer) layout.entries.get(i);
                    paths.add(((ListItem) items.get(n.intValue())).name);
                    indices.add(n);
                }

                new Thread(new UploadTask(this, paths, path, list, indices, list2, items, layout)).start();
            }
        }
        else {
            ((Activity)this.context).runOnUiThread(new ShowLoadingDialogAltTask(this));
        }
    }

    /**
     * Returns the images folder group, creating it as a folder and appending it to the layers if
     * it is missing, all under the layers lock. Returns null when not connected.
     */
    public final ItemGroup getUploadGroup() {
        if (this.glView.isConnected()) {
            final ArrayList layers = MainGlView.layers;
            synchronized (layers) {
                ItemGroup elem = null;
                for (int i = 0; i < layers.size(); ++i) {
                    final ItemGroup item = (ItemGroup) layers.get(i);
                    if (item.getName().equals(HomeMenuLoader.imagesLabel)) {
                        elem = item;
                        break;
                    }
                }
                // Create the folder entry when it is not listed yet.
                if (elem == null) {
                    elem = new ItemGroup(HomeMenuLoader.imagesLabel);
                    elem.type = ItemGroup.TYPE_FOLDER;
                    elem.init();
                    layers.add(elem);
                }

                return elem;
            }
        }
        return null;
    }

    /**
     * Looks up the group named Cache under the layers lock and asks the question after releasing
     * it. Confirming passes that group to UploadConfirmListener, and with no such group no dialog
     * is shown.
     */
    public final void promptCacheUpload() {
        ItemGroup elem = null;
        synchronized (MainGlView.layers) {
            for (int i = 0; i < MainGlView.layers.size(); ++i) {
                final Object item = MainGlView.layers.get(i);
                if (((ItemGroup) item).getName().equals("Cache")) {
                    elem = (ItemGroup) item;
                    break;
                }
            }
        }

        if (elem != null) {
            new AlertDialog.Builder(this.context).setMessage(R.string.cache_upload_now)
                    .setPositiveButton(R.string.confirm, new UploadConfirmListener(this, elem))
                    .setNegativeButton(R.string.cancel, new NoOpClickListener(this)).create().show();
        }
    }

    /**
     * Makes sure the upload dialog exists before it is shown.
     */
    public final void killActiveSession() {
        getUploadDialog(this);
    }

    /**
     * Reloads the router image list behind a wait dialog.
     */
    public final void refresh() {
        ((Activity)this.context).runOnUiThread(new ShowLoadingDialogTask(this));
        new Thread(new FetchFileListTask(this)).start();
    }

    /**
     * Shows the login dialog again.
     */
    public final void reload() {
        ((Activity)this.context).runOnUiThread(new RefreshMainRunnable(this));
    }

    /**
     * Only status is shown; count is not used.
     */
    @Override
    public final void onFinished(final int status, final int count) {
        ((Activity)this.context).runOnUiThread(new ShowResultToastTask(this, status));
    }

    static {
        // Both pools are filled with 128 ready Vector3 objects. pickingResults and quadBatches
        // start as arrays of 64 and 1152 empty slots, while the constructor fills vertexChunks.
        ListRenderer.effectTexture = new ImageSource(R.drawable.string_effect);
        ListRenderer.uiScale = 1.0f;
        visibleRange = new IntRange();
        scrollRange = new IntRange();
        prevOffsetRange = new IntRange();
        zoomRange = new IntRange();
        final Vector3[] array = new Vector3[128];
        for (int length = array.length, i = 0; i < length; ++i) {
            array[i] = new Vector3();
        }
        final Vector3[] array2 = new Vector3[128];
        for (int length2 = array2.length, j = 0; j < length2; ++j) {
            array2[j] = new Vector3();
        }
        pointerPool = new ObjectPool(array);
        selectionPathPool = new ObjectPool(array2);
        pendingItems = new ArrayList();
        pickingResults = new PickingResult[64];
        offsetVector = new Vector3();
        originVector = new Vector3();
        defaultCamera = new GridCamera(1);
        matrixStack = new MatrixStack();
        quadBatches = new QuadBatch[192 * 6];
        vertexChunks = new VertexChunk[96];
        gridItems = new ArrayList();
        scratchTransformA = new Transform();
        scratchTransformB = new Transform();
    }
}
