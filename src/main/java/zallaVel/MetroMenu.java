package zallaVel;

import android.app.Dialog;
import android.view.Window;

import com.sydalia.ui.ActivityHost;

import zallaVel.login.LoginView;

/**
 * Login dialog: a LoginView whose tasks report to the host, which hands the result back through
 * notifyStatus.
 */
public final class MetroMenu extends Dialog
{
	public LoginView content;

	public MetroMenu(ActivityHost host)
	{
		super(host.getContext());
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		content = new LoginView(host);
		setContentView(content);
	}

	/** Shows the result in the form; a successful login closes the dialog. */
	public final void notifyStatus(boolean result, String via)
	{
		content.showMessage(result, via);
		if (result)
		{
			dismiss();
		}
	}
}
