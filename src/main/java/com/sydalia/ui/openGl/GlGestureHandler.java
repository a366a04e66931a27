/*
 * Turns raw touches on the GL list into selection, scrolling and navigation for a ListRenderer.
 * onTouch records each event, runs handleDown on press, clamps drag offsets into ScrollState on
 * move and commits them through clearHighlight on release. It then passes the same event to a
 * GestureDetector, whose callbacks handle flings, long presses and taps. In mode 0 a tap either
 * opens an activity for some single-item groups or makes the hit entry the pressed one and
 * switches the host to view mode 1. In mode 1 taps open activities for rows or cells, or toggle
 * multi-select through the SelectionBar. animate eases the selected entry's highlight offset and
 * requests renders while it changes.
 */
package com.sydalia.ui.openGl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.Main.CommonActivity;
import com.sydalia.ui.Main.MacroContent;
import com.sydalia.ui.PIC.ImageSwitcher;
import com.sydalia.ui.ProductModel;
import com.sydalia.ui.file.HTTPShare.HttpShareLoginAct;
import com.sydalia.ui.file.imi.FileAct_Imi;
import com.zennora.set.Preferencetest;
import com.zennora.set.QuickSetupAct;
import com.zennora.set.SetMobileAct;

import java.util.ArrayList;

/**
 * Turns touches into selection and scrolling for ListRenderer. Mode 0 picks an entry of items, and
 * mode 1 acts on entries inside the pressed one. Every element of items is cast to ItemLayout.
 */
public final class GlGestureHandler implements GestureDetector.OnGestureListener {

    // View and scene
    MainGlView glView;
    /**
     * Supplies the current mode, the view mode and the selection toolbar that every handler
     * branches on.
     */
    private ListRenderer host;
    
    private ArrayList items;

    // Scroll state
    ScrollState scrollState;

    // Current selected item
    public int pressedIndex;
    
    /**
     * Entry hit by the last press in mode 0, or -1 when the press missed every entry;
     * onSingleTapUp promotes it to pressedIndex.
     */
    int selectedIndex;
    
    Context context;
    
    // Motion tracking
    private int touchX;
    private int touchY;
    private int action;
    /**
     * Time of the latest event from SystemClock.elapsedRealtime, in milliseconds, overwritten on
     * every onTouch call.
     */
    private long eventTime;
    /**
     * Press position that ACTION_MOVE distances are measured from.
     */
    private float downX;
    private float downY;
    /**
     * Running sum of the elapsed values passed to animate.
     */
    private float scrollDelta = 0;
    /**
     * Set by handleDown. An ACTION_UP while it is false runs handleDown first, so the release has
     * a hit test to undo.
     */
    private boolean touchActive;
    /**
     * Set once a move passes 10 pixels from the press point on either axis.
     */
    private boolean dragged;
    
    private GestureDetector gestureDetector;
    
    /**
     * pressedIndex starts at -1, meaning no entry is open yet.
     */
    public GlGestureHandler(Context context, ListRenderer host, ScrollState scrollState, MainGlView view, ArrayList items) {
        glView = view;
        this.host = host;
        this.scrollState = scrollState;
        pressedIndex = -1;
        this.context = context;
        this.items = items;
        
        // onTouch forwards every event to this detector, which calls back into onFling,
        // onLongPress and onSingleTapUp; long press is enabled so that onLongPress fires.
        gestureDetector = new GestureDetector(context, this);
        gestureDetector.setIsLongpressEnabled(true);
    }

    /**
     * Starts a gesture. It clears any leftover drag, commits a running fling, then hit-tests the
     * press against entries in mode 0 or against the rows or cells of the open entry in mode 1.
     */
    private void handleDown(int x, int y) {
        downX = x;
        downY = y;
        touchActive = true;
        dragged = false;

        // Drops an offset from an earlier drag, so the next clearHighlight cannot apply it.
        scrollState.targetOffset = 0;
        scrollState.scrollPending = false;
        // Commit the step of a running fling before the new gesture starts
        if (scrollState.flinging) {
            scrollState.scrollOffset += scrollState.scrollStep;
            scrollState.flinging = false;
        }

        if (host.getCurrentMode() == 0) {
            selectedIndex = -1;
            for (int i = 0; i < items.size(); i++) {
                ItemLayout layout = (ItemLayout)items.get(i);
                // scrollOffset is in tenths of the view height and converts to pixels as offset *
                // height / 10. For example, offset -2 on a 1000-pixel view subtracts -200, so the
                // test uses y + 200 in layout coordinates.
                if (layout.contains(x, y - (int)(scrollState.scrollOffset * glView.getHeight() / 10.0f))) {
                    selectedIndex = i;
                    break;
                }
            }
            // Only a hit entry is reset. A miss leaves selectedIndex at -1, which animate,
            // clearHighlight and onSingleTapUp treat as no selection.
            if (selectedIndex != -1) {
                ItemLayout layout = (ItemLayout)items.get(selectedIndex);
                layout.reset();
            }
        } else if (host.getCurrentMode() == 1 && pressedIndex >= 0 && pressedIndex < items.size()) {
            ItemLayout layout = (ItemLayout)items.get(selectedIndex);
            // Converts the press into the entry's scrolled coordinates once, so each branch below
            // tests the same y.
            y -= (int)(scrollState.scrollOffset * glView.getHeight() / 10.0f);

            // Clears the previous hit, so a press on empty space leaves no row or cell selected.
            layout.selectedIndex = -1;
            
            if (layout.mode == ItemLayout.MODE_COLUMNS) {
                ArrayList content = layout.rows;
                for (int i = 0; i < content.size(); i++) {
                    RowItem item = (RowItem)content.get(i);
                    // A row matches only if it has a texture. Its box is FOOTER_HEIGHT tall and
                    // size * FOOTER_HEIGHT / extent() wide, both times MainGlView.density. For
                    // example, size 200, extent 100, FOOTER_HEIGHT 40 and density 2 give 160 by 80
                    // pixels.
                    boolean match = item.texture == null ? false : x >= item.left && y >= item.top && x <= item.left + item.texture.size * ItemLayout.FOOTER_HEIGHT * MainGlView.density / item.texture.extent() && y <= item.top + ItemLayout.FOOTER_HEIGHT * MainGlView.density;
                    if (match) {
                        item.active = true;
                        layout.selectedIndex = i;
                        
                        SelectionBar selectionBar = host.getToolbar();
                        // With the toolbar in mode 1 a press toggles the row's selection in
                        // entries and updates the count shown in the bar; in toolbar mode 0 it
                        // only highlights.
                        if (selectionBar.getMode() == 1) {
                            layout.toggleSelect(layout.selectedIndex, layout.entries);
                            selectionBar.setItemCount(layout.entries.size());
                        }  
                        break;
                    }
                }
            } else if (layout.mode == ItemLayout.MODE_ROWS) {
                ArrayList content = layout.cells;
                for (int i = 0; i < content.size(); i++) {
                    GridItem item = (GridItem)content.get(i);
                    if (item.contains(x, y)) {
                        item.flagged = true;
                        layout.selectedIndex = i;
                        
                        SelectionBar selectionBar = host.getToolbar();
                        if (selectionBar.getMode() == 1) {
                            layout.toggleSelect(layout.selectedIndex, layout.entries);
                            selectionBar.setItemCount(layout.entries.size());
                        }      
                        break;
                    }
                }
            } else if (layout.mode == ItemLayout.MODE_GRID) {
                ArrayList content = layout.cells;
                for (int i = 0; i < content.size(); i++) {
                    GridItem item = (GridItem)content.get(i);
                    if (item.contains(x, y)) {
                        item.flagged = true;
                        layout.selectedIndex = i;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Ends a gesture. If a drag went far enough to set scrollPending, it applies the clamped
     * offset computed during ACTION_MOVE, then lifts the highlight that handleDown set.
     */
    public final void clearHighlight() {
        if (scrollState.scrollPending) {
            scrollState.scrollOffset = scrollState.targetOffset;
            scrollState.scrollPending = false;
        }
        
        if (host.getCurrentMode() == 0) {
            if (selectedIndex != -1 && selectedIndex < items.size()) {
                ItemLayout layout = (ItemLayout)items.get(selectedIndex);
                // Stops the grow phase of the entry's highlight; ready makes animate shrink
                // scrollOffset back to 0 on later frames.
                layout.needsLayout = false;
                layout.ready = true;
            }
        } else if (host.getCurrentMode() == 1) {
            if (pressedIndex != -1 && pressedIndex < items.size()) {
                ItemLayout layout = (ItemLayout)items.get(selectedIndex);
                // Undoes only the row or cell that handleDown flagged. The bounds check skips an
                // index that no longer fits the list.
                if (layout.mode == ItemLayout.MODE_COLUMNS) {
                    ArrayList content = layout.rows;
                    if (layout.selectedIndex != -1 && layout.selectedIndex < content.size()) {
                        RowItem item = (RowItem)content.get(layout.selectedIndex);
                        item.active = false;
                    }
                } else if (layout.mode == ItemLayout.MODE_ROWS) {
                    ArrayList content = layout.cells;
                    if (layout.selectedIndex != -1 && layout.selectedIndex < content.size()) {
                        GridItem item = (GridItem)content.get(layout.selectedIndex);
                        item.flagged = false;
                    }
                } else if (layout.mode == ItemLayout.MODE_GRID) {
                    ArrayList content = layout.cells;
                    if (layout.selectedIndex != -1 && layout.selectedIndex < content.size()) {
                        GridItem item = (GridItem)content.get(layout.selectedIndex);
                        item.flagged = false;
                    }
                }
            }
        }
    }
    
    /**
     * Moves the selected entry's scrollOffset toward zoomFactor while needsLayout is set, and back
     * toward 0 once ready is set, clamping at each end. For example, with zoomFactor 0.3 and steps
     * of 0.2, it goes 0.2 then 0.3 and stops; after release it goes 0.1, then 0, then ready is
     * cleared.
     */
    public final void animate(float elapsed) {
        scrollDelta += elapsed;
        boolean dirty = false;
        
        if (host.getCurrentMode() == 0 && selectedIndex != -1 && selectedIndex < items.size()) {
            ItemLayout item = (ItemLayout)items.get(selectedIndex);
            if (item.needsLayout) {
                if (item.scrollOffset < item.zoomFactor) {
                    item.scrollOffset += elapsed;
                    if (item.scrollOffset > item.zoomFactor) {
                        item.scrollOffset = item.zoomFactor;
                    }
                    dirty = true;
                }
            } else if (item.ready) {
                if (item.scrollOffset > 0) {
                    if (item.scrollOffset > elapsed) {
                        item.scrollOffset -= elapsed;
                    } else {
                        item.scrollOffset = 0;
                    }
                    dirty = true;
                } else {
                    // Clearing ready once the offset reaches 0 ends the animation, so later frames
                    // leave dirty false.
                    item.ready = false;
                }
            }
        }
        // A render is requested only on frames where the offset changed.
        if (dirty) {
            glView.requestRender();
        }
    }
    
    /**
     * Handles each MotionEvent itself before passing it to the gesture detector, and always
     * returns true.
     */
    public final boolean onTouch(MotionEvent motionEvent) {
        touchX = (int)motionEvent.getX();
        touchY = (int)motionEvent.getY();
        action = motionEvent.getAction();
        long l = SystemClock.elapsedRealtime();
        long l1 = eventTime;
        eventTime = l;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                eventTime = l;
                handleDown(touchX, touchY);
                break;
                
            case MotionEvent.ACTION_UP:
                // A release without a recorded press still gets a hit test, so clearHighlight has
                // a selection to undo.
                if (!touchActive) {
                    handleDown(touchX, touchY);
                }
                l1 = touchX;
                long l2 = touchY;
                clearHighlight();
                break;
                
            case MotionEvent.ACTION_MOVE:
                int dx = touchX;
                int dy = touchY;
                if (touchActive) {
                    float maxSpeed;
                    // Dragging scrolls only in view mode 1 with an entry open. The entry's
                    // computeScrollLimit gives the lowest allowed offset, and -1 is the marker for
                    // no scrolling.
                    if (host.getViewMode() == 1) {
                        if (pressedIndex == -1) {
                            // With no entry open nothing scrolls; the event still reaches the
                            // gesture detector below.
                            break;
                        }
                        
                        ItemLayout layout = (ItemLayout)items.get(pressedIndex);
                        maxSpeed = layout.computeScrollLimit(glView);
                    } else {
                        maxSpeed = -1.0f;
                    }
                    
                    if (maxSpeed != -1.0f) {
                        float ax = -(dx - downX);
                        float ay = -(dy - downY);
                        // Below 10 pixels on both axes the target is still computed, but
                        // scrollPending stays false unless an earlier move passed the threshold,
                        // so clearHighlight discards it.
                        if (Math.abs(ax) >= 10.0f || Math.abs(ay) >= 10.0f) {
                            dragged = true;
                            scrollState.scrollPending = true;
                        }
                        
                        // Converts the vertical drag into tenths of the view height. Dragging up
                        // 200 pixels on a 1000-pixel view gives ay 200 and a target 2 below the
                        // current offset.
                        scrollState.targetOffset = scrollState.scrollOffset - ay * 1.0f * 10.0f / glView.getHeight();
                        
                        // Offsets are kept between maxSpeed and 0, so the list cannot scroll past
                        // either end.
                        if (scrollState.targetOffset > 0.0f) {
                            scrollState.targetOffset = 0.0f;
                        }
                        
                        if (scrollState.targetOffset < maxSpeed) {
                            scrollState.targetOffset = maxSpeed;
                        }
                    }
                }
                break;
        }

        // Every event, including those handled above, also reaches the detector, so taps, flings
        // and long presses are recognised.
        gestureDetector.onTouchEvent(motionEvent);
        return true;
    }

    /**
     * The result is not used by onTouch, which returns true on its own.
     */
    public final boolean onDown(MotionEvent motionevent) {
        return true;
    }

    /**
     * In mode 1, starts a fling with vertical velocity f1 and zero elapsed time, adding the
     * pending scrollStep to scrollOffset first. The false result is ignored by onTouch.
     */
    public final boolean onFling(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1) {
        if (host.getCurrentMode() == 1) {
            scrollState.flinging = true;
            scrollState.flingElapsed = 0;
            scrollState.flingVelocity = f1;
            scrollState.scrollOffset += scrollState.scrollStep;
        }
        return false;
    }

    /**
     * Toggles multi-select for the open entry when the press hit an item. Entering it selects that
     * item and shows the count; leaving it deselects everything and empties entries.
     */
    public final void onLongPress(MotionEvent motionevent) {
        if (host.getCurrentMode() == 1 && pressedIndex != -1 && pressedIndex < items.size()) {
            ItemLayout layout = (ItemLayout)items.get(pressedIndex);
            // Grid entries have no multi-select, and a long press on empty space, where handleDown
            // left selectedIndex at -1, does nothing.
            if (layout.mode == ItemLayout.MODE_GRID || layout.selectedIndex == -1) {
                return;
            }
            
            ArrayList content = layout.entries;
            SelectionBar selectionBar = host.getToolbar();
            if (selectionBar.getMode() == 0) {
                layout.selectItem(layout.selectedIndex, content);
                selectionBar.setItemCount(content.size());
                selectionBar.setMode(1);
            } else {
                layout.setSelectedAll(false, content);
                content.clear();
                selectionBar.setMode(0);
            }
            // The toolbar and item states changed, so one render is requested.
            glView.requestRender();
        }
    }

    /**
     * Scrolling is computed from raw ACTION_MOVE events in onTouch, so this callback does nothing.
     */
    public final boolean onScroll(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1) {
        return false;
    }

    public final void onShowPress(MotionEvent motionevent) {
    }
    
    /**
     * Acts on the entry or item hit by the press that ended this tap; selectedIndex -1 means the
     * press missed and nothing happens.
     */
    public final boolean onSingleTapUp(MotionEvent motionevent) {
        if (selectedIndex != -1) {
            if (host.getCurrentMode() == 0) {
                // When switching to a different entry, the first six labels of the previously open
                // one are marked not visible. Each label's elapsed time is rescaled from duration
                // to returnDuration, so elapsed 50 of 100 with returnDuration 40 becomes 20, the
                // same fraction of the way back.
                if (pressedIndex != selectedIndex && pressedIndex != -1 && pressedIndex < items.size()) {
                    ItemLayout layout = (ItemLayout)items.get(pressedIndex);
                    ArrayList labels = layout.labels;
                    int j = labels.size();
                    if (j > 6) {
                        j = 6;
                    }
                    int i = 0;
                    while (i < j) {
                        LabelEntry item = (LabelEntry)labels.get(i);
                        item.visible = false;
                        item.elapsed = item.elapsed * item.returnDuration / item.duration;
                        i++;
                    }
                }
                pressedIndex = selectedIndex;
                ItemLayout layout = (ItemLayout)items.get(pressedIndex);
                // A grid entry holding a single item whose path matches one of these labels opens
                // its activity directly and skips view mode 1.
                if (layout.mode == ItemLayout.MODE_GRID) {
                    ItemGroup homeMenu = layout.getSource();
                    if (homeMenu.getItemCount() == 1) {
                        if (homeMenu.getPath().equals(HomeMenuLoader.fileManagerLabel)) {
                            Intent fileAct = new Intent(glView.getContext(), FileAct_Imi.class);
                            fileAct.putExtra(FileAct_Imi.modeKey, (byte) 1);
                            glView.getContext().startActivity(fileAct);
                            
                            return true;
                        } else if (homeMenu.getPath().equals("HTTP Share")) {
                            Intent httpShareLogin = new Intent(glView.getContext(), HttpShareLoginAct.class);
                            glView.getContext().startActivity(httpShareLogin);
                            return true;
                        } else if (homeMenu.getPath().equals("WIFI Camera")) {
                            FileListLoader.launchCamera(context);
                            
                            return true;
                        } else if (homeMenu.getPath().equals("Debug")) {
                            Intent debug = new Intent(glView.getContext(), Preferencetest.class);
                            glView.getContext().startActivity(debug);
                            
                            return true;
                        }
                    }
                }
                // Any mode 0 tap that did not launch an activity opens the pressed entry.
                host.setViewMode(1);
            } else if (host.getCurrentMode() == 1 && pressedIndex != -1 && pressedIndex < items.size()
                        && host.getToolbar().getMode() == 0) {
                // Taps inside an open entry act only while the toolbar is in mode 0; in toolbar
                // mode 1, handleDown already toggled the item.
                ItemLayout layout = (ItemLayout)items.get(selectedIndex);
                if (layout.mode == ItemLayout.MODE_ROWS) {
                    ArrayList cells = layout.cells;
                    if (layout.selectedIndex == -1 || layout.selectedIndex >= cells.size()) {
                        return true;
                    }
                    Intent imageSwitcher = new Intent(glView.getContext(), ImageSwitcher.class);
                    ArrayList imgList = new ArrayList();
                    // The image viewer takes the entry's source through the static
                    // ImageSwitcher.imageList, and the tapped position goes in the index extra.
                    ImageSwitcher.imageList = layout.getSource();
                    
                    imageSwitcher.putExtra("index", layout.selectedIndex);
                    glView.getContext().startActivity(imageSwitcher);
                    
                    // Resetting the index keeps the same item from being acted on again before the
                    // next press hits one.
                    layout.selectedIndex = -1;
                } else if (layout.mode == ItemLayout.MODE_GRID) {
                    ArrayList cells = layout.cells;
                    if (layout.selectedIndex == -1 || layout.selectedIndex >= cells.size()) {
                        return true;
                    }
                    GridItem item = (GridItem)cells.get(layout.selectedIndex);
                    ListItem listItem = item.source;
                    
                    // Each menu label maps to one activity. The router setup entry opens
                    // Preferencetest instead of QuickSetupAct when AppUtils.environment is
                    // ProductModel.prod_LTE.
                    if (listItem.name.equals(HomeMenuLoader.routerSetupLabel)) {
                        if (AppUtils.environment == ProductModel.prod_LTE) {
                            Intent test = new Intent(glView.getContext(), Preferencetest.class);
                            glView.getContext().startActivity(test);
                        } else {
                            Intent qucikSetup = new Intent(glView.getContext(), QuickSetupAct.class);
                            qucikSetup.putExtra(FileAct_Imi.modeKey, (byte) 1);
                            glView.getContext().startActivity(qucikSetup);
                        }
                    } else if (listItem.name.equals(HomeMenuLoader.wirelessSettingLabel)) {
                        Intent setMobile = new Intent(glView.getContext(), SetMobileAct.class);
                        glView.getContext().startActivity(setMobile);
                    } else if (item.source.name.equals(HomeMenuLoader.smsLabel)) {
                        Intent sms = new Intent(glView.getContext(), CommonActivity.class);
                        // The screen is passed to CommonActivity under CONTENT as the ordinal of a
                        // MacroContent constant, so the value depends on the enum's declaration
                        // order.
                        sms.putExtra("CONTENT", MacroContent.MACRO_CONTENT_SMSLayout.ordinal());
                        glView.getContext().startActivity(sms);
                    } else if (listItem.name.equals(HomeMenuLoader.storageLabel)) {
                        Intent fileAct = new Intent(glView.getContext(), FileAct_Imi.class);
                        fileAct.putExtra(FileAct_Imi.modeKey, (byte) 1);
                        glView.getContext().startActivity(fileAct);
                    } else if (listItem.name.equals("HTTP Share")) {
                        Intent httpShareLogin = new Intent(glView.getContext(), HttpShareLoginAct.class);
                        glView.getContext().startActivity(httpShareLogin);
                    } else if (listItem.name.equals("SETTING")) {
                        Intent setting = new Intent(glView.getContext(), CommonActivity.class);
                        setting.putExtra("CONTENT", MacroContent.MACRO_CONTENT_SETTING.ordinal());
                        glView.getContext().startActivity(setting);
                    } else if (listItem.name.equals("HELP")) {
                        Intent help = new Intent(glView.getContext(), CommonActivity.class);
                        help.putExtra("CONTENT", MacroContent.MACRO_CONTENT_HELP.ordinal());
                        glView.getContext().startActivity(help);
                    } else if (listItem.name.equals("CLEAR")) {
                        // The cast requires this handler to be built with an Activity context,
                        // which is used to post the confirmation dialog to the UI thread.
                        Activity activity = (Activity)context;
                        activity.runOnUiThread(new ClearThumbsRunnable(this));
                    }
                    
                    layout.selectedIndex = -1;
                }
            }
        }
        // Returns true for every tap, whether or not it was acted on.
        return true;
    }
}
