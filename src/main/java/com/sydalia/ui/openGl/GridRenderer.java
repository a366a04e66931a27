package com.sydalia.ui.openGl;

/**
 * Placeholder layer of the scene; it draws nothing.
 */
final class GridRenderer {
}
