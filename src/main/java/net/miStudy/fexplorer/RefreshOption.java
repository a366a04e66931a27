package net.miStudy.fexplorer;

/**
 * Option a hub hands to its host together with the path to list.
 */
public class RefreshOption {
}
