/*
 * Carries the fetched body, stored in a ContextHolder's name field, and the enable tag value from
 * UrlFilterLoadTask to SetURLFilterLayout.applyLoadedData on the UI thread.
 */
package style2;

import com.sydalia.ui.ContextHolder;

final class UrlFilterApplyTask implements Runnable {
  final UrlFilterLoadTask loader;
  private final ContextHolder data;
  private final String enableVal;

  UrlFilterApplyTask(UrlFilterLoadTask outer, ContextHolder data, String enableVal) {
    loader = outer;
    this.data = data;
    this.enableVal = enableVal;
  }

  public final void run() {
    SetURLFilterLayout.applyLoadedData(loader.layout, data, enableVal);
  }
}
