package zallaVel;

/**
 * Tile state set by MetroItemView.bindItem, one value per handled item type.
 */
public enum MetroItemState {
    none,
    only_remove,
    has_config
}
