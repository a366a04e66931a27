/*
 * Lays out the items of an ItemGroup in one of three modes. MODE_COLUMNS builds RowItem rows.
 * MODE_ROWS and MODE_GRID build GridItem cells, and grid mode also gives each cell a card texture.
 * A stack of up to six LabelEntry labels comes from layoutLabels. layoutCells reads those labels
 * and the bounds from setBounds, so both should run before it. Selection is kept in a caller-owned
 * list of Integer indices that selectItem and toggleSelect keep sorted ascending. releaseTextures
 * and release free what the layouts created.
 */
package com.sydalia.ui.openGl;

import java.util.ArrayList;
import java.util.Collections;

public final class ItemLayout {
	public static int  DEFAULT_STYLE    = 0, STYLE_ALT         = 1;
	public static int ALPHA_NONE = 0, KIND_SELECTABLE = 1, KIND_SINGLE = 2;
	public static int MODE_ROWS = 0, MODE_COLUMNS = 1, MODE_GRID = 2;
	/**
	 * States of a GridItem: waiting for its texture, drawn, and checked in selection mode.
	 */
	public static int STATE_IDLE = 0, STATE_SHOWN = 1, STATE_CHECKED = 2;
	/**
	 * Height a new stack thumbnail starts above its resting depth.
	 */
	public static float zOffset = 1.0f;
	
	/**
	 * Sizes in dp; every use multiplies them by MainGlView.density. TEXT_SIZE is the exception:
	 * GridItem takes it as its starting scale.
	 */
	public static float HEADER_HEIGHT = 30f, CELL_WIDTH = 96f, CELL_HEIGHT = 72f, FOOTER_HEIGHT = 32f, ROW_HEIGHT = 40f, TEXT_SIZE = 5.2f;
	
	private static final TextureStyle CARD_STYLE = new TextureStyle(), ITEM_STYLE = new TextureStyle(), LABEL_STYLE = new TextureStyle();
	public static final TextureStyle ICON_STYLE = new TextureStyle();
	public static final TextureStyle HEADER_STYLE = new TextureStyle();
	
	static {
		// Label textures are 128x32 below density 1.5 and 256x64 at or above it, and text sizes
		// scale with density.
		CARD_STYLE.alignment = 3;
		CARD_STYLE.textSize = 16f * MainGlView.density;
		CARD_STYLE.bold = true;
		CARD_STYLE.textureWidth = (MainGlView.density < 1.5f) ? 128 : 256;
		CARD_STYLE.textureHeight = (MainGlView.density < 1.5f) ? 32 : 64;
		CARD_STYLE.maxLines  = 3;
		CARD_STYLE.theme = 0;
		
		ITEM_STYLE.alignment = 1;
		ITEM_STYLE.textureWidth = (MainGlView.density < 1.5f) ? 128 : 256;
		ITEM_STYLE.textureHeight = (MainGlView.density < 1.5f) ? 32 : 64;
		ITEM_STYLE.maxLines  = 3;
		ITEM_STYLE.textSize = 16f * MainGlView.density;
		ITEM_STYLE.bold = true;
		ITEM_STYLE.theme = 0;
		
		LABEL_STYLE.alignment = 1;
		LABEL_STYLE.textSize = 12f * MainGlView.density;
		LABEL_STYLE.textureWidth = (MainGlView.density < 1.5f) ? 128 : 256;
		LABEL_STYLE.textureHeight = (MainGlView.density < 1.5f) ? 32 : 64;
		LABEL_STYLE.textSize = 12f * MainGlView.density;
		LABEL_STYLE.theme = 0;
		
		ICON_STYLE.alignment = 3;
		ICON_STYLE.textureHeight = (MainGlView.density < 1.5f) ? 32 : 64;
		ICON_STYLE.textSize = 32f * MainGlView.density;
		ICON_STYLE.theme = 1;
		
		HEADER_STYLE.alignment = 3;
		HEADER_STYLE.textSize = 16f * MainGlView.density;
		HEADER_STYLE.bold = true;
		HEADER_STYLE.textureWidth = (MainGlView.density < 1.5f) ? 128 : 256;
		HEADER_STYLE.textureHeight = (MainGlView.density < 1.5f) ? 32 : 64;
		HEADER_STYLE.maxLines  = 3;
		HEADER_STYLE.theme = 1;
	}
	
	public int mode = 0;
	private String key;
	private LabelTexture cache;
	public int selectedIndex = -1;
	public ArrayList entries = new ArrayList();
	
	public boolean needsLayout = false;
	public boolean ready       = false;
	
	public float zoomFactor  = 0.3f;
	public float scrollOffset = 0f;
	
	/**
	 * Returns how far content may scroll, as a value no greater than 0. The pixel overflow of the
	 * last cell or row is scaled so the full view height equals 10 units. Example at density 1,
	 * height 800 and last cell y 1000: (800 - 1000 - 106) * 10 / 800 = -3.825. An empty list gives
	 * -1, and grid mode gives 0.
	 */
	public float computeScrollLimit(MainGlView view) {
		float offset = -1;
		if(mode == MODE_ROWS) {
			if(cells != null && !cells.isEmpty()) {
				offset = (view.getHeight() - ((GridItem)cells.get(cells.size()-1)).y - (CELL_HEIGHT + 10f) * MainGlView.density) * 2f * 5.0f / view.getHeight();
				if(offset > 0) {
					offset = 0;
				}
			}
		} else if(mode == MODE_COLUMNS) {
			if(!rows.isEmpty()) {		
				offset = (view.getHeight() - ((RowItem)rows.get(rows.size() - 1)).top - FOOTER_HEIGHT * MainGlView.density - 45f * MainGlView.density) * 2f * 5.0f / view.getHeight();
				if(offset > 0) {
					offset = 0;
				}
			}
		} else offset = 0;
		
		return offset;
	}
	
	/**
	 * Only sets flags; lists and textures stay as they are.
	 */
	public void reset() {
		needsLayout = true;
		ready = false;
	}
	
	private ItemGroup source = null;
	/**
	 * Holds up to six entries from layoutLabels. layoutCells pairs the first labels.size() cells
	 * with them by index.
	 */
	public ArrayList labels = new ArrayList();
	public ArrayList cells = new ArrayList(), rows = new ArrayList();
		
	/**
	 * Rebuilds cells only when their count differs from the source's item count, releasing the old
	 * textures first. Cells are spaced with equal gaps around columns. Example at viewWidth 480
	 * and density 1: cellWidth 116 fits 4 columns, leaving 16 px and a pitch of 3.2. Cell 5
	 * (column 1, row 1, cellHeight 92) gets x = 6.4 + 116 + 10 = 132.4 and y = 6.4 + 92 + 10 + 30
	 * = 138.4.
	 */
	public void layoutCells(float viewWidth) {
		if(source == null) return;
		int cellCount = source.getItemCount();
		
		if(cells == null) cells = new ArrayList();
		if(cells.size() != cellCount) {
			for(int i = 0; i < cells.size(); ++i) {
				GridItem cell = (GridItem)cells.get(i);
				if(cell.texture != null) {
					cell.texture.release();
				}
			}
		
			cells.clear();
			int columnCount;
			float cellWidth   = (CELL_WIDTH  + 20f) * MainGlView.density;
			float cellHeight  = (CELL_HEIGHT + 20f) * MainGlView.density;
			if(mode == MODE_GRID) cellHeight  += HEADER_HEIGHT * MainGlView.density;
			float totalWidth  = viewWidth;
			
			float columnPace = (float)Math.floor((double)totalWidth / cellWidth);
			float lineWidth  = totalWidth - columnPace * cellWidth;
			float pitch      = lineWidth / (1f + columnPace);
					
			columnCount = (int)columnPace;
			for (int i = 0; i < cellCount; ++i) {
					GridItem cell        = new GridItem(this);
					if(mode == MODE_GRID) {
						cell.type  = ItemLayout.STYLE_ALT;
						cell.style = KIND_SINGLE;
					}			
					cells.add(cell);
					
					// Cells that have a label start at the label's offset from the bounds' centre,
					// shifted by half a cell.
					if(i < labels.size()) {
						LabelEntry label = (LabelEntry)labels.get(i);
						cell.left        = left + width/2 + label.offsetX - (CELL_WIDTH * MainGlView.density)/2;
						cell.top         = top + height/2 - label.offsetY - (CELL_HEIGHT * MainGlView.density)/2;
						cell.scale       = label.scale;
					}
					
					cell.depth       = 0f;
					cell.source      = source.getItem(i);
					if(mode == MODE_GRID) {
						cell.active      = true;
						cell.texture     = new LabelTexture(cell.source.name, CARD_STYLE);
						cell.texture.setPadding(20f * MainGlView.density);
					}
					int cell_x =  i % columnCount;
					int cell_y =  i / columnCount;
					cell.x     =  (cell_x + 1) * pitch + cell_x * cellWidth  + 10f * MainGlView.density;
					cell.y     =  (cell_y + 1) * pitch + cell_y * cellHeight + 10f * MainGlView.density;
					cell.y    += HEADER_HEIGHT * MainGlView.density;
					
					if(i < labels.size()) {
						cell.alpha = 0.3f;
					} else {
						// Cells without a label start just past their own slot at scale 0.2.
						cell.left  = cell.x + 0.4f;
						cell.top   = cell.y + 0.4f;
						cell.scale = 0.2f;
						cell.alpha = 0.3f;
					}
				}
		} 
	}
	
	/**
	 * Set by setBounds. The centre left + width/2, top + height/2 anchors labelled cells, and
	 * contains tests against these edges.
	 */
	float left = 0, top = 0, width = 0, height = 0, originZ = 0;
	
	public void setBounds(float left, float top, float width, float height, float originZ) {
		this.left    = left;
		this.top     = top;
		// The usable area begins below the header, so top is shifted down by HEADER_HEIGHT.
		this.top    += HEADER_HEIGHT * MainGlView.density;
		this.width   = width;
		this.height  = height;
		this.originZ = originZ;
	}

	/**
	 * Marks the item at index and appends index to the list, then sorts it ascending. An index
	 * already in the list is added again.
	 */
	public void selectItem(int index, ArrayList selectedItems) {
		SelectableItem item = null;
		if(mode == MODE_COLUMNS) item = (SelectableItem)rows.get(index);
		else if(mode == MODE_ROWS) item = (SelectableItem)cells.get(index);
		else if(cells != null) item = (SelectableItem)cells.get(index);  
		else if(rows != null) item = (SelectableItem)rows.get(index);
		
		item.selected = true;
		selectedItems.add(index);
		Collections.sort(selectedItems, new SelectionOrderComparator(this));
	}
	
	public void setSource(ItemGroup source) {
		this.source = source;
		key  = null;
		cache = null;
	}
	
	/**
	 * Changes the flag only for items whose indices are in selectedItems, and leaves the list
	 * unchanged. Grid mode does nothing.
	 */
	public void setSelectedAll(boolean selected, ArrayList selectedItems) {
		SelectableItem item = null;
		if(mode == MODE_COLUMNS) {
			for(int i = 0; i < selectedItems.size(); ++ i) {
				Integer index = (Integer)selectedItems.get(i);
				item = (SelectableItem)rows.get(index);
				item.selected = selected;
			}
		} else if(mode == MODE_ROWS) {
			for(int i = 0; i < selectedItems.size(); ++ i) {
				Integer index = (Integer)selectedItems.get(i);
				item = (SelectableItem)cells.get(index);
				item.selected = selected;
			}
		} 
	}
	
	/**
	 * Edges are inclusive.
	 */
	public boolean contains(int x, int y) {
		if(x < left) return false;
		if(y < top) return false;
		if(x > left + width) return false;
		if(y > top + height) return false;
		
		return true;
	}

	/**
	 * Cell textures are released only in grid mode, the only mode in which layoutCells creates
	 * them.
	 */
	public void releaseTextures() {
		if(cache != null) {
			cache.release();
		}
		
		if(rows != null) {
			for(int i = 0; i < rows.size(); ++i) {
				RowItem row = (RowItem)rows.get(i);
				if(row.texture != null) {
					row.texture.release();
				}
			}
		}
		
		if(mode == MODE_GRID && cells != null) {
			for(int i = 0; i < cells.size(); ++i) {
				GridItem cell = (GridItem)cells.get(i);
				if(cell.texture != null) {
					cell.texture.release();
				}
			}
		}
	}

	/**
	 * The list must be sorted ascending and, when deselecting, must hold index. On deselection a
	 * binary search finds its position and removes by position. Example: list [2,5,9] with index 9
	 * gives pivot 1 (value 5), then left moves to 2, the loop ends and element 2 is removed. With
	 * index 2 the search sets count to 0 and removes element 0.
	 */
	public void toggleSelect(int index, ArrayList selectedItems) {
		SelectableItem item = null;
		if(mode == MODE_COLUMNS) item = (SelectableItem)rows.get(index);
		else if (mode == MODE_ROWS) item = (SelectableItem)cells.get(index);
		item.selected = !item.selected;
		
		if(!item.selected) {
			// Binary search for the index in the sorted selection list.
			int count = selectedItems.size() - 1, left = 0;
			while(count - left != 0) {
				int pivot = left + (count - left)/2;
				int num = ((Integer)selectedItems.get(pivot)).intValue();
				if(index == num) {
					left = pivot;
					break;
				} else if(index > num) {
					left = pivot + 1;
				} else {
					count = pivot - 1;
				}
			}
			
			selectedItems.remove(left);
		} else {
			selectedItems.add(index);
			Collections.sort(selectedItems, new IndexOrderComparator(this));
		}
	}
	
	/**
	 * Rebuilds rows only when the count changes. Despite its name, width holds a vertical offset
	 * that grows by ROW_HEIGHT per row. Example at density 1 for row 2: width = 50 + 80 = 130, top
	 * = 130 + 4 = 134.
	 */
	public void layoutRows() {
		if(source == null) return;
		int rowCount = source.getItemCount();
		
		if(rows == null) rows = new ArrayList();
		if(rows.size() != rowCount) {
			for(int i = 0; i < rows.size(); ++i) {
				RowItem row = (RowItem)rows.get(i);
				if(row.texture != null) {
					row.texture.release();
				}
			}
			rows.clear();
		
			for(int i = 0; i < rowCount; ++i) {
				RowItem row = new RowItem(this);
				rows.add(row);
				row.item = source.getItem(i);
				row.height = 0;
				row.width = 45f * MainGlView.density + 5f * MainGlView.density + i * ROW_HEIGHT * MainGlView.density;
				row.top =   row.width + ((ROW_HEIGHT - FOOTER_HEIGHT) * MainGlView.density)/2.0f;
				row.left = 0;
			}
		}	
	}

	/**
	 * Builds at most six labels and returns early when their count already matches, so random
	 * placements persist between calls. scale shrinks by 0.01 per index, and depth falls from 1.2
	 * to 0.7. Random rotations fall in (-15, 15] degrees. Random offsets use (0.5 - r) and (0.8 -
	 * r) for r in [0, 1), times density and uiScale.
	 */
	public void layoutLabels() {
		if(source == null) return;
		int labelCount = source.getItemCount();
		if(labelCount >= 6) labelCount = 6;
		if(labels.size() == labelCount) return;
		
		labels.clear();
		// Grid mode places the first three labels at fixed offsets and randomises only the last
		// three.
		if(mode == MODE_GRID) {
			for (int i = 0; i < labelCount; ++i) {
				LabelEntry label  = new LabelEntry(this);
				labels.add(label);

				label.item        = source.getItem(i);
				label.scale       = -(float)i * 0.01f;
				label.originX     = -(CELL_WIDTH  * MainGlView.density)/2;
				label.originY     =  (CELL_HEIGHT * MainGlView.density)/2;
							
				if(i == 0) {
					label.offsetY = (-12f * MainGlView.density) * ListRenderer.uiScale;
					label.depth = 1.2f;
				} else if(i == 1) {
					label.rotation = 0;
					label.offsetX  = (-36f * MainGlView.density) * ListRenderer.uiScale;
					label.offsetY  = (20f * MainGlView.density) * ListRenderer.uiScale;
					label.depth = 1.1f;
				} else if(i == 2) {
					label.rotation = 0;
					label.offsetX  = (36f * MainGlView.density) * ListRenderer.uiScale;
					label.offsetY  = (20f * MainGlView.density) * ListRenderer.uiScale;
					label.depth = 1.0f;
				} else if(i == 3) {
					label.rotation = (0.5f - (float) Math.random()) * 30f;
					label.offsetX  = 72  *(0.5f - (float) Math.random()) * MainGlView.density * ListRenderer.uiScale;
					label.offsetY  = 24  * (0.8f - (float) Math.random()) * MainGlView.density * ListRenderer.uiScale;
					label.depth = 0.9f;
				}  else if(i == 4) {
					label.rotation = (0.5f - (float) Math.random()) * 30f;
					label.offsetX  = 72  *(0.5f - (float) Math.random()) * MainGlView.density * ListRenderer.uiScale;
					label.offsetY  = 24  * (0.8f - (float) Math.random()) * MainGlView.density * ListRenderer.uiScale;
					label.depth = 0.8f;
				}  else if(i == 5) {
					label.rotation = (0.5f - (float) Math.random()) * 30f;
					label.offsetX  = 24  *(0.5f - (float) Math.random()) * MainGlView.density * ListRenderer.uiScale;
					label.offsetY  = 24  * (0.8f - (float) Math.random()) * MainGlView.density * ListRenderer.uiScale;
					label.depth = 0.7f;
				}
			}
			
			return;
		}
		for (int i = 0; i < labelCount; ++i) {
			LabelEntry label  = new LabelEntry(this);
			labels.add(label);

			label.item        = source.getItem(i);
			label.scale       = -(float)i * 0.01f;
			label.originX     = -(CELL_WIDTH  * MainGlView.density)/2;
			label.originY     =  (CELL_HEIGHT * MainGlView.density)/2;
						
			if(i == 0) {
				// A single label stays centred; with more, the top label is raised by 12 dp.
				if(labelCount == 1) label.offsetY = 0;
				else label.offsetY = (-12f * MainGlView.density) * ListRenderer.uiScale;
				label.depth = 1.2f;
			} else if(i == 1) {
				label.rotation = (0.5f - (float) Math.random()) * 30f;
				label.offsetX  = -72  * (0.5f - (float) Math.random()) * MainGlView.density * ListRenderer.uiScale;
				label.offsetY  = 24  * (0.8f - (float) Math.random()) * MainGlView.density * ListRenderer.uiScale;
				label.depth = 1.1f;
			} else if(i == 2) {
				label.rotation = (0.5f - (float) Math.random()) * 30f;
				label.offsetX  = -72  * (0.5f - (float) Math.random()) * MainGlView.density * ListRenderer.uiScale;
				label.offsetY  = 24  * (0.8f - (float) Math.random()) * MainGlView.density * ListRenderer.uiScale;
				label.depth = 1.0f;
			} else if(i == 3) {
				label.rotation = (0.5f - (float) Math.random()) * 30f;
				label.offsetX  = 72  *(0.5f - (float) Math.random()) * MainGlView.density * ListRenderer.uiScale;
				label.offsetY  = 24  * (0.8f - (float) Math.random()) * MainGlView.density * ListRenderer.uiScale;
				label.depth = 0.9f;
			}  else if(i == 4) {
				label.rotation = (0.5f - (float) Math.random()) * 30f;
				label.offsetX  = 72  *(0.5f - (float) Math.random()) * MainGlView.density * ListRenderer.uiScale;
				label.offsetY  = 24  * (0.8f - (float) Math.random()) * MainGlView.density * ListRenderer.uiScale;
				label.depth = 0.8f;
			}  else if(i == 5) {
				label.rotation = (0.5f - (float) Math.random()) * 30f;
				label.offsetX  = 24  *(0.5f - (float) Math.random()) * MainGlView.density * ListRenderer.uiScale;
				label.offsetY  = 24  * (0.8f - (float) Math.random()) * MainGlView.density * ListRenderer.uiScale;
				label.depth = 0.7f;
			}
		}
	}

	public ItemGroup getSource() {
		return source;
	}
	
	/**
	 * Returns an empty string while no source is set.
	 */
	public String getTitle() {
		return source == null ? "" : source.shortTitle;
	}
	
	/**
	 * Releases the textures and drops the laid-out entries.
	 */
	public void release() {
		// Clearing the lists makes the next layout call rebuild, since the counts no longer match;
		// labels are cleared for the same reason.
		releaseTextures();
		labels.clear();
		if (cells != null) {
			cells.clear();
		}
		if (rows != null) {
			rows.clear();
		}
	}

	public String getKey() {
		return key;
	}

	/**
	 * Drops the cached texture once its text no longer matches the source's shortTitle. source
	 * must be non-null whenever cache is set.
	 */
	public void checkKey() {
		if(cache != null) {
			if(!cache.getText().equals(source.shortTitle)) {
				cache.release();
				cache = null;
			}
		}
		
	}
}
