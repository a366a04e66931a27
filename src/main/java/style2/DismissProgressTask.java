/*
 * Posted by UrlFilterLoadTask after its pause; it dismisses every dialog through
 * DialogHelper.dismissAll.
 */
package style2;

import com.sydalia.ui.DialogHelper;

final class DismissProgressTask implements Runnable {
  final UrlFilterLoadTask loader;

  DismissProgressTask(UrlFilterLoadTask outer) {
    loader = outer;
  }

  public final void run() {
    DialogHelper.dismissAll();
  }
}
