/*
 * Three menu option values, with unknown as the first constant.
 */
package com.sydalia.ui.file.imi;

enum FileMenuOption
{
  unknown, cache_options, other_options;
}
