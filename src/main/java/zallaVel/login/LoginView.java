/*
 * Builds a login form styled for the current brand and runs sign-in and sign-out from it. The
 * constructor picks one of four layouts from Theme.brand. Each layout fills the same fields, so
 * the later methods work on whichever one was built. onClick saves the entered values to the
 * default shared preferences, locks the form and starts a LoginTask or LogoutTask, choosing by the
 * button's current text. showMessage and showLoginResult turn a result back into form state, and
 * in the default layout they also rebuild the shared GL layer list; clear, also reached through
 * onShown, refills the form from the saved preferences.
 */
package zallaVel.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sydalia.ui.ActivityHost;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.LoginTask;
import com.sydalia.ui.LogoutTask;
import com.sydalia.ui.Main.LeftPage;
import com.sydalia.ui.MainActivity;
import com.sydalia.ui.OccupyView;
import com.sydalia.ui.common.FontCheckBox;
import com.sydalia.ui.openGl.FileListLoader;
import com.sydalia.ui.openGl.HomeMenuLoader;
import com.sydalia.ui.openGl.ItemGroup;
import com.sydalia.ui.openGl.MainGlView;
import com.sydalia.ui.style.BorderStyle;
import com.sydalia.ui.style.Theme;
import com.sydalia.ui.style.Vendor;
import com.xl.in.xlgo.R;

import java.util.ArrayList;

import zallaVel.GlRenderTask;
import zallaVel.MetroMainAct;
import zallaVel.StatusTip;

/**
 * The button label is the form's state: it shows loginText while idle, loggingInText while a login
 * runs and logoutText after a success, and onClick reads it back to decide what a tap means.
 */
public final class LoginView extends LinearLayout implements View.OnClickListener, StatusTip {

	/**
	 * Error code for which no error message is shown
	 */
	public static String judgeOnOffFlag = "JUDGE_ON_OFF";	

	/**
	 * Every label and message string here is public static and not final, so one assignment
	 * changes it for every instance; the themed constructor branches overwrite loginText,
	 * logoutText and loggingInText this way.
	 */
	public static String labelName = "Name"; 
	/**
	 * The two hint strings are set on the username and password fields in all four layouts.
	 */
	public static String hintUsername = "Please input name";

	public static String labelPass = "Pass";
	public static String hintPassword = "Please input password";
	
	/**
	 * onClick compares the button text against loginText and logoutText, so these values drive
	 * behaviour, not only display. In the themed branches loginText and loggingInText both become
	 * "LOGIN"; they don't clash in onClick because the button stays disabled while a login runs.
	 */
	public static String loginText = "Log On";
	public static String logoutText = "Log Out";
	public static String loggingInText = "Logining...";

	public static String msgNotConnected = "Device is not connected.";
	/**
	 * showLoginResult picks among these from the error code: null gives msgOperationFailed, "0",
	 * "1" or "2" give msgWrongCredentials, "4" gives msgTimeout and "5" gives msgHackDetected.
	 */
	public static String msgOperationFailed = "Operation failed.";
	public static String msgWrongCredentials = "Name or password is incorrect.";
	public static String msgTimeout = "Login timeout.";
	public static String msgHackDetected = "Hacking detected.";

	/**
	 * Fills the login button only in the HAIER_SMARTFREN_METRO layout; the other themed layouts
	 * use literal colours.
	 */
	public static int colorButtonBg = 0xFFED4137;
	public static int colorDisabled = 0xFFAB2922;
	
	/**
	 * Supplies the Context for preferences and the connectivity check, and is passed to LoginTask
	 * and LogoutTask.
	 */
	ActivityHost host;
	EditText usernameField;
	EditText passwordField;
	Button loginButton;
	/**
	 * Created only in the three themed branches; in the default layout it stays null, which
	 * onClick checks for before reading it.
	 */
	FontCheckBox rememberCheck;
	/**
	 * progressBar and errorText sit stacked in the same FrameLayout in every layout and start out
	 * GONE; after each method below, at most one of them is visible.
	 */
	ProgressBar progressBar;
	TextView errorText;

	/**
	 * Theme.brand is read once, here. Every branch must assign usernameField, passwordField,
	 * loginButton, progressBar and errorText, because the later methods use them without null
	 * checks.
	 */
	public LoginView(ActivityHost host_) {
		super(host_.getContext());
		host = host_;
		
		if (Theme.brand == Vendor.HAIER_SMARTFREN_METRO) {
			// The button below is given the literal "LOGIN", and onClick runs the login path only
			// when the button text equals loginText, so the two must match.
			loginText = "LOGIN";
			logoutText = "LOGIN OUT";
			loggingInText = "LOGIN";
			
			{
				// A 5 dp OccupyView, converted to pixels, is the first child of this vertical
				// view, ahead of the logo.
				addView(new OccupyView(getContext(), LinearLayout.VERTICAL, AppUtils.dpToPx(getContext(), 5)));
				Context context = host.getContext();
				
				{
					{
						ImageView icon = new ImageView(this.getContext());
						// The logo comes from the assets folder and is set as the view's
						// background, not as its image content.
						AppUtils.setBackgroundCompat(icon, AppUtils.loadAssetDrawable(this.getContext(), "res/smartfren_haier/smartfren4gLTE.png"));
						LayoutParams lpicon = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						lpicon.gravity = Gravity.CENTER;
						icon.setLayoutParams(lpicon);
						addView(icon);
					}

					// headerPadding is a 3 dp gap around the field labels; maxWeight is a 10 dp
					// margin in pixels, applied on all four sides of the form column.
					int headerPadding = AppUtils.dpToPx(host.getContext(), 3);
					int maxWeight = AppUtils.dpToPx(host.getContext(), 10);

					// A horizontal row whose three children have zero width and weights 0.15, 0.7
					// and 0.15 that add up to the weight sum of 1.0. The width left after the
					// form's side margins is split by weight: a 1080 px row with 30 px margins
					// leaves 1020 px, giving 153, 714 and 153 px.
					LinearLayout imageb = new LinearLayout(host.getContext());
					imageb.setWeightSum(1.0f);
					addView(imageb);
					imageb.setGravity(Gravity.NO_GRAVITY);
					
					OccupyView popincome2 = new OccupyView(context,true);
					// Left side column of the row; its zero width lets the 0.15 weight alone set
					// its size.
					LinearLayout.LayoutParams params_v_0 = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT,0.15f);
					popincome2.setLayoutParams(params_v_0);
					imageb.addView(popincome2);
					
					{
						// The vertical column that holds the labels, fields, button, remember row
						// and status frame, and takes the 0.7 share of the row.
						LinearLayout bgLayout = new LinearLayout(context);
						bgLayout.setOrientation(LinearLayout.VERTICAL);
						
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT,0.7f);
						params.gravity = Gravity.CENTER;
						params.setMargins(maxWeight, maxWeight, maxWeight, maxWeight);
						
						bgLayout.setLayoutParams(params);
						{
							{
								TextView label = new TextView(context);
								AppUtils.setMatchWidthWrapHeight(label);
								label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
								label.setTextColor(Color.WHITE);
								label.setText("USERNAME");
								label.setPadding(0, 0, 0, headerPadding);
								bgLayout.addView(label);
							}
							{
								usernameField = new EditText(context);
								usernameField.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
								usernameField.setBackgroundResource(R.drawable.square_border); 

								
								usernameField.setSingleLine(true);
								usernameField.setHint(hintUsername);
								usernameField.setHintTextColor(0xFF666666);
								usernameField.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
								// IME_ACTION_NEXT moves focus to the view whose id is set as this
								// field's next-focus-down target a few lines below.
								usernameField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
								bgLayout.addView(usernameField);
							}
							{
								TextView label = new TextView(context);
								AppUtils.setMatchWidthWrapHeight(label);
								label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
								label.setTextColor(Color.WHITE);
								label.setText("PASSWORD");
								label.setPadding(0, headerPadding, 0, headerPadding);
								bgLayout.addView(label);
							}
							{
								passwordField = new EditText(context);
								passwordField.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
								
								passwordField.setSingleLine(true);
								passwordField.setHint(hintPassword);
								passwordField.setBackgroundResource(R.drawable.square_border); 
								
								// The password variation of the text input type masks the typed
								// characters.
								passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
								passwordField.setHintTextColor(0xFF666666);
								
									
								passwordField.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
								passwordField.setImeOptions(EditorInfo.IME_ACTION_DONE);
								
								// The id is given here so that usernameField's next-focus-down
								// lookup on the following line finds this field. The same resource
								// id is reused in each branch, but only one branch runs per
								// instance.
								passwordField.setId(R.id.login_next_edit);
								usernameField.setNextFocusDownId(R.id.login_next_edit);
								
								// Pressing Done on the keyboard takes the same path as a tap,
								// because callOnClick invokes onClick with loginButton as the
								// view. loginButton is read when the key is pressed, so it is
								// already set even though it is created further down. Returning
								// true consumes Done; other actions return false and keep their
								// default handling.
								passwordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
									@Override
									public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
										if(actionId == EditorInfo.IME_ACTION_DONE) {
											loginButton.callOnClick();
											return true;
										}
										return false;
									}
								});
								
								bgLayout.addView(passwordField);
							}
							
							{
								// A 10 dp OccupyView gap between the password field and the
								// button.
								OccupyView phone = new OccupyView(context);
								LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, AppUtils.dpToPx(context, 10));
								phone.setLayoutParams(lp);
								bgLayout.addView(phone);
							}
							
							{
								{
									loginButton = new Button(context);
									AppUtils.setMatchWidthWrapHeight(loginButton);
									loginButton.setText("LOGIN");
									loginButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
									loginButton.setOnClickListener(this);
									loginButton.setFocusable(true);
									loginButton.setBackgroundColor(colorButtonBg);
									loginButton.setTextColor(Color.WHITE);
									// The listener returns false, so it consumes nothing and the
									// button's normal press and click handling still runs.
									loginButton.setOnTouchListener(
											new OnTouchListener() {
												@Override
												public boolean onTouch(View v, MotionEvent event) {
													return false;
												}
												
											}
											);
									bgLayout.addView(loginButton);
								}
								
								{
									LinearLayout ll = new LinearLayout(this.getContext());
									// Right-aligns the "remember password" text and its check box
									// within the full-width row.
									ll.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
									AppUtils.setMatchWidthWrapHeight(ll);
									
									TextView textView = new TextView(this.getContext());
									textView.setTextSize(13);
									textView.setTextColor(Color.WHITE);
									textView.setText("remember password");
									ll.addView(textView);
									
									rememberCheck = new FontCheckBox(context);
									rememberCheck.setTextColor(Color.WHITE);
									rememberCheck.setTextSize(30.0f);
									rememberCheck.setPadding(AppUtils.dpToPx(this.getContext(), 5), 0, 0, 0);
									ll.addView(rememberCheck);
									
									bgLayout.addView(ll);
								}

								// The saved username from "usrname" is always restored, and is
								// empty if none was ever saved. The password from "pasww" is
								// restored, and the box ticked, only when "ischecked" is true,
								// which matches what onClick writes.
								SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
								String username = preferences.getString("usrname", "");
								usernameField.setText(username);
								
								boolean arememberFlag = preferences.getBoolean("ischecked", false);
								if (arememberFlag) {
									rememberCheck.setChecked(true);
									String password = preferences.getString("pasww", "");
									passwordField.setText(password);
								}
							}
							
							{
								TextView texscc = new TextView(context);
								AppUtils.setMatchWidthWrapHeight(texscc);
								texscc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
								texscc.setTextColor(Color.WHITE);
								// Shows the app_name string resource as a small centred caption
								// under the remember row.
								texscc.setText(this.getContext().getString(R.string.app_name));
								texscc.setPadding(0, headerPadding, 0, headerPadding);
								AppUtils.setMatchWidthWrapHeight(texscc);
								texscc.setGravity(Gravity.CENTER);
								bgLayout.addView(texscc);
							}
							// A full-width, right-aligned row whose only child, layout_ppp, has
							// weight 1 and so takes the whole width.
							LinearLayout layout_p = new LinearLayout(context);
							layout_p.setLayoutParams(
									new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
							layout_p.setGravity(Gravity.RIGHT);
							{
								LinearLayout layout_ppp = new LinearLayout(context);
								LinearLayout.LayoutParams lp =
										new LinearLayout.LayoutParams(
												0,LayoutParams.MATCH_PARENT,1f);
								layout_ppp.setLayoutParams(lp);
								layout_ppp.setOrientation(LinearLayout.VERTICAL);
								layout_ppp.setGravity(Gravity.CENTER);

								{
									// The frame has a fixed 30 dp height, so showing or hiding
									// progressBar and errorText does not shift the views around
									// it. Its three children are stacked at the same spot.
									FrameLayout barLayout = new FrameLayout(context);
									barLayout.setLayoutParams(
											new LayoutParams(LayoutParams.MATCH_PARENT, AppUtils.dpToPx(context, 30)));
								
									OccupyView loginView = new OccupyView(getContext());
									loginView.setLayoutParams(new LayoutParams(
											LayoutParams.MATCH_PARENT, AppUtils.dpToPx(context, 30)));
									// INVISIBLE rather than GONE: the view keeps its space in
									// layout but draws nothing.
									loginView.setVisibility(View.INVISIBLE);
									barLayout.addView(loginView);
									
									progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
									progressBar.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

									// Indeterminate, because no progress value is ever set; it
									// animates only while VISIBLE.
									progressBar.setIndeterminate(true);
									progressBar.setVisibility(View.GONE);
									barLayout.addView(progressBar);
									
									errorText = new TextView(context);
									// This is only an initial text; showLoginResult sets the
									// message again before it makes the view visible.
									errorText.setText(msgWrongCredentials);
									errorText.setTextColor(0xFFF24B5A);
									errorText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
									errorText.setVisibility(View.GONE);
									errorText.setPadding(AppUtils.dpToPx(context, 5), 0, 0, 0);
									errorText.setGravity(Gravity.CENTER);
									barLayout.addView(errorText);
									
									layout_ppp.addView(barLayout);
								}
								layout_p.addView(layout_ppp);
							}

							bgLayout.addView(layout_p);
							
							// 20 dp of top padding above the first label of the column.
							bgLayout.setPadding(0, AppUtils.dpToPx(context, 20), 0, 0);
						}
						imageb.addView(bgLayout);
					}
					
					OccupyView popincome = new OccupyView(context,true); 
					LinearLayout.LayoutParams params_v_1 = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT,0.15f);
					popincome.setLayoutParams(params_v_1);
					imageb.addView(popincome);
				}
				
				// Runs after the whole view tree is built and is given this view.
				MetroMainAct.gloSetSmartBgForLoginPage(this);
			}
		} 
		else if (Theme.brand == Vendor.COMMON1_HAIER_SMART) {
			loginText = "LOGIN";
			logoutText = "LOGIN OUT";
			loggingInText = "LOGIN";
			
			this.setBackgroundColor(0xFFFFFFFF);
			int headerPadding = AppUtils.dpToPx(getContext(), 3);
			{
				TextView titleView = new TextView(this.getContext());
				titleView.setTextColor(0xFF388E3A); 
				titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
				titleView.setPadding(0, headerPadding, 0, headerPadding);
				AppUtils.setMatchWidthWrapHeight(titleView);
				titleView.setText("LOGIN");
				titleView.setGravity(Gravity.CENTER);
				this.addView(titleView);
			}

			{
				OccupyView lineHol = new OccupyView(this.getContext());
				// The divider is an OccupyView with a 1 dp linear height and a green background,
				// right under the title.
				AppUtils.setLinearHeight(lineHol, AppUtils.dpToPx(getContext(), 1));
				lineHol.setBackgroundColor(0xFF388E3A);
				this.addView(lineHol);
			}
			
			
			{
				// Both values are taken in this inner block; headerPadding2 is 3 dp, the same as
				// headerPadding above.
				int headerPadding2 = AppUtils.dpToPx(host.getContext(), 3);
				int maxWeight = AppUtils.dpToPx(host.getContext(), 10);

				LinearLayout imageb = new LinearLayout(host.getContext());
				imageb.setWeightSum(1.0f);
				addView(imageb);
				
				{
					OccupyView popincome2 = new OccupyView(getContext(),true);
					LinearLayout.LayoutParams params_v_0 = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT,0.15f);
					popincome2.setLayoutParams(params_v_0);
					imageb.addView(popincome2);
				}
				{
					LinearLayout bgLayout = new LinearLayout(getContext());
					bgLayout.setOrientation(LinearLayout.VERTICAL);
					bgLayout.setGravity(Gravity.CENTER);
					
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT
							,0.7f);
					// Only the left and right margins are set here, so the column has no top or
					// bottom margin in this layout.
					params.setMargins(maxWeight, 0, maxWeight, 0);
					
					bgLayout.setLayoutParams(params);
					{
						{
							TextView label = new TextView(getContext());
							AppUtils.setMatchWidthWrapHeight(label);
							label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
							label.setTextColor(Color.BLACK);
							label.setText("USERNAME");
							label.setPadding(0, 0, 0, headerPadding2);
							bgLayout.addView(label);
						}
						{

							usernameField = new EditText(getContext());
							usernameField.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
							
							// The border comes from BorderStyle instead of the square_border
							// drawable used in the first layout.
							BorderStyle.applyBorder(usernameField);
							
							
							usernameField.setSingleLine(true);
							usernameField.setHint(hintUsername);
							usernameField.setHintTextColor(0xFF666666);
							
							usernameField.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
							usernameField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
							bgLayout.addView(usernameField);
						}
						{
							TextView label = new TextView(getContext());
							AppUtils.setMatchWidthWrapHeight(label);
							label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
							label.setTextColor(Color.BLACK);
							label.setText("PASSWORD");
							label.setPadding(0, headerPadding2, 0, headerPadding2);
							bgLayout.addView(label);
						}
						{
							{
								passwordField = new EditText(getContext());
								passwordField.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
								
								passwordField.setSingleLine(true);
								passwordField.setHint(hintPassword);
								BorderStyle.applyBorder(passwordField);
								
								passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
								passwordField.setHintTextColor(0xFF666666);
									
								passwordField.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
								passwordField.setImeOptions(EditorInfo.IME_ACTION_DONE);
								passwordField.setId(R.id.login_next_edit);
								usernameField.setNextFocusDownId(R.id.login_next_edit);
								
								passwordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
									@Override
									public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
										if(actionId == EditorInfo.IME_ACTION_DONE) {
											loginButton.callOnClick();
											return true;
										}
										return false;
									}
								});
								
								bgLayout.addView(passwordField);
							}
						}
						
						{
							OccupyView phone = new OccupyView(getContext());
							LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, AppUtils.dpToPx(getContext(), 10));
							phone.setLayoutParams(lp);
							bgLayout.addView(phone);
						}
						
						{

							{
								{
									loginButton = new Button(getContext());
									AppUtils.setMatchWidthWrapHeight(loginButton);
									loginButton.setText("LOGIN");
									loginButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
									loginButton.setOnClickListener(this);
									loginButton.setFocusable(true);
									// A literal green that matches the title and divider colour,
									// rather than colorButtonBg.
									loginButton.setBackgroundColor(0xFF388E3A);
									loginButton.setTextColor(Color.WHITE);
									
									loginButton.setOnTouchListener(
											new OnTouchListener() {
												@Override
												public boolean onTouch(View v, MotionEvent event) {
													return false;
												}
												
											}
											);
									bgLayout.addView(loginButton);
								}
								
								{
									LinearLayout ll = new LinearLayout(this.getContext());
									ll.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
									AppUtils.setMatchWidthWrapHeight(ll);
									
									TextView textView = new TextView(this.getContext());
									textView.setTextSize(13);
									textView.setTextColor(Color.BLACK);
									textView.setText("remember password");
									ll.addView(textView);
									
									rememberCheck = new FontCheckBox(this.getContext());
									rememberCheck.setTextColor(Color.BLACK);
									rememberCheck.setTextSize(30.0f);
									rememberCheck.setPadding(AppUtils.dpToPx(this.getContext(), 5), 0, 0, 0);
									
									ll.addView(rememberCheck);
									bgLayout.addView(ll);
								}

								SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
								String username = preferences.getString("usrname", "");
								usernameField.setText(username);
								
								boolean arememberFlag = preferences.getBoolean("ischecked", false);
								if (arememberFlag) {
									rememberCheck.setChecked(true);
									String password = preferences.getString("pasww", "");
									passwordField.setText(password);
								}
							}
						}

						{
							// Unlike the other themed layouts, this frame fills its parent through
							// setMatchParent instead of a fixed 30 dp height, and it has no
							// invisible child.
							FrameLayout barLayout = new FrameLayout(getContext());
							AppUtils.setMatchParent(barLayout);
						
							progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
							progressBar.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams
									.WRAP_CONTENT));
							AppUtils.setFrameSize(progressBar, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

							progressBar.setIndeterminate(true);
							progressBar.setVisibility(View.GONE);
							barLayout.addView(progressBar);
							
							errorText = new TextView(getContext());
							errorText.setText(msgWrongCredentials);
							errorText.setTextColor(0xFFF24B5A);
							errorText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
							errorText.setVisibility(View.GONE);
							errorText.setPadding(AppUtils.dpToPx(getContext(), 5), 0, 0, 0);
							errorText.setGravity(Gravity.CENTER);
							barLayout.addView(errorText);
							
							bgLayout.addView(barLayout);
						}
						
						// 22 dp of top padding, 2 dp more than the other themed layouts use.
						bgLayout.setPadding(0, AppUtils.dpToPx(getContext(), 22), 0, 0);
					}
					imageb.addView(bgLayout);

				}
				OccupyView popincome = new OccupyView(getContext(),true); 
				LinearLayout.LayoutParams params_v_1 = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT,0.15f);
				popincome.setLayoutParams(params_v_1);
				imageb.addView(popincome);
			} 
		} 

		else if (Theme.brand == Vendor.ZTE_MTS) {
			// This layout has translucent field backgrounds, a red button and a centred remember
			// row, and a background image is set on the whole view at the end. The shared labels
			// are overwritten as in the first branch.
			loginText = "LOGIN";
			logoutText = "LOGIN OUT";
			loggingInText = "LOGIN";
			
			{
				addView(new OccupyView(getContext(), LinearLayout.VERTICAL, AppUtils.dpToPx(getContext(), 5)));
				Context context = host.getContext();
				
				{
					{
						int headerPadding = AppUtils.dpToPx(host.getContext(), 3);
						int maxWeight = AppUtils.dpToPx(host.getContext(), 10);
						LinearLayout imageb = new LinearLayout(host.getContext());
						{
							imageb.setWeightSum(1.0f);
							// The row is added to this view before it is filled; children added
							// later still appear, because the row holds the reference.
							addView(imageb);
						}
						imageb.setGravity(Gravity.NO_GRAVITY);
						
						{
							OccupyView popincome2 = new OccupyView(context,true);
							LinearLayout.LayoutParams params_v_0 = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT,0.15f);
							popincome2.setLayoutParams(params_v_0);
							imageb.addView(popincome2);
						}
						{
							LinearLayout bgLayout = new LinearLayout(context);
							bgLayout.setOrientation(LinearLayout.VERTICAL);
							{
								LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT,0.7f);
								params.gravity = Gravity.CENTER;
								params.setMargins(maxWeight, maxWeight, maxWeight, maxWeight);
								
								bgLayout.setLayoutParams(params);
							}
							{
								{
									TextView label = new TextView(context);
									AppUtils.setMatchWidthWrapHeight(label);
									label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
									label.setTextColor(Color.WHITE);
									label.setText("USERNAME");
									label.setPadding(0, 0, 0, headerPadding);
									bgLayout.addView(label);
								}
								{
									usernameField = new EditText(context);
									usernameField.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams
											.WRAP_CONTENT));
									// ARGB 0x80FFFFFF is white at alpha 0x80 (128 of 255), so the
									// background behind the field shows through at about half
									// opacity.
									usernameField.setBackgroundColor(0x80FFFFFF);
									
									
									usernameField.setSingleLine(true);
									usernameField.setHint(hintUsername);
									usernameField.setHintTextColor(0xFF666666);
									
									usernameField.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
									usernameField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
									bgLayout.addView(usernameField);
								}
			
								{
									TextView label = new TextView(context);
									AppUtils.setMatchWidthWrapHeight(label);
									label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
									label.setTextColor(Color.WHITE);
									label.setText("PASSWORD");
									label.setPadding(0, headerPadding, 0, headerPadding);
									bgLayout.addView(label);
								}
								{
									{
										passwordField = new EditText(context);
										passwordField.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams
												.WRAP_CONTENT));
										
										passwordField.setSingleLine(true);
										passwordField.setHint(hintPassword);
										passwordField.setBackgroundColor(0x80FFFFFF);
										passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
										passwordField.setHintTextColor(0xFF666666);
											
										passwordField.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
										passwordField.setImeOptions(EditorInfo.IME_ACTION_DONE);
										passwordField.setId(R.id.login_next_edit);
										usernameField.setNextFocusDownId(R.id.login_next_edit);
										
										passwordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
											@Override
											public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
												if(actionId == EditorInfo.IME_ACTION_DONE) {
													loginButton.callOnClick();
													return true;
												}
												return false;
											}
										});
										
										bgLayout.addView(passwordField);
									}
								}
								
								{
									OccupyView phone = new OccupyView(context);
									LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, AppUtils.dpToPx(context, 10));
									phone.setLayoutParams(lp);
									bgLayout.addView(phone);
								}
								
								{
									{
										{
											loginButton = new Button(context);
											AppUtils.setMatchWidthWrapHeight(loginButton);
											loginButton.setText("LOGIN");
											loginButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
											loginButton.setOnClickListener(this);
											loginButton.setFocusable(true);
											loginButton.setBackgroundColor(0xFFF33B3B);
											loginButton.setTextColor(Color.WHITE);
											loginButton.setOnTouchListener(
													new OnTouchListener() {
														@Override
														public boolean onTouch(View v, MotionEvent event) {
															return false;
														}
														
													}
													);
											bgLayout.addView(loginButton);
										}
										
										{
											LinearLayout ll = new LinearLayout(this.getContext());
											// CENTER here, where the other themed layouts use
											// RIGHT with vertical centring, so the remember text
											// and box sit in the middle of the row.
											ll.setGravity(Gravity.CENTER);
											AppUtils.setMatchWidthWrapHeight(ll);
											
											TextView textView = new TextView(this.getContext());
											textView.setTextSize(13);
											textView.setTextColor(Color.WHITE);
											textView.setText("remember password");
											ll.addView(textView);
											
											rememberCheck = new FontCheckBox(context);
											rememberCheck.setTextColor(Color.WHITE);
											rememberCheck.setTextSize(30.0f);
											rememberCheck.setPadding(AppUtils.dpToPx(this.getContext(), 5), 0, 0, 0);
											ll.addView(rememberCheck);
											
											bgLayout.addView(ll);
										}
			
										SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
										String username = preferences.getString("usrname", "");
										usernameField.setText(username);
										
										boolean arememberFlag = preferences.getBoolean("ischecked", false);
										if (arememberFlag) {
											rememberCheck.setChecked(true);
											String password = preferences.getString("pasww", "");
											passwordField.setText(password);
										}
									}
								}
								
								LinearLayout layout_p  = new LinearLayout(context);
								{
									layout_p.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
									layout_p.setGravity(Gravity.RIGHT);
									LinearLayout layout_ppp = new LinearLayout(context);
									{
										LinearLayout.LayoutParams lp =new LinearLayout.LayoutParams(0,LayoutParams.MATCH_PARENT,1f);
										layout_ppp.setLayoutParams(lp);
										layout_ppp.setOrientation(LinearLayout.VERTICAL);
										layout_ppp.setGravity(Gravity.CENTER);
									}
									
									{
										FrameLayout barLayout = new FrameLayout(context);
										{
											barLayout.setLayoutParams(
													new LayoutParams(LayoutParams.MATCH_PARENT, AppUtils.dpToPx(context, 30)));
										}
										
										{
											
											OccupyView loginView = new OccupyView(getContext());
											{
												loginView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, AppUtils.dpToPx(context, 30)));
												loginView.setVisibility(View.INVISIBLE);
												barLayout.addView(loginView);
											}
										}
										
										{
											progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
											progressBar.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams
													.WRAP_CONTENT));
			
											progressBar.setIndeterminate(true);
											progressBar.setVisibility(View.GONE);
											barLayout.addView(progressBar);
										}
										
										{
											errorText = new TextView(context);
											errorText.setText(msgWrongCredentials);
											errorText.setTextColor(0xFFF24B5A);
											errorText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
											errorText.setVisibility(View.GONE);
											errorText.setPadding(AppUtils.dpToPx(context, 5), 0, 0, 0);
											errorText.setGravity(Gravity.CENTER);
											barLayout.addView(errorText);
											
											layout_ppp.addView(barLayout);
										}
										layout_p.addView(layout_ppp);
									}
									bgLayout.addView(layout_p);
								}
								bgLayout.setPadding(0, AppUtils.dpToPx(context, 20), 0, 0);
							}
							imageb.addView(bgLayout);
						}
						{
							OccupyView popincome = new OccupyView(context,true); 
							LinearLayout.LayoutParams params_v_1 = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT,0.15f);
							popincome.setLayoutParams(params_v_1);
							imageb.addView(popincome);
						}
					}
					// The background image from the assets path is set on this whole view once all
					// its children are added.
					AppUtils.setBackgroundCompat(this, AppUtils.loadAssetDrawable(this.getContext(), "res/mts/LoginBk.png"));
				}
			}
		} else {
			// The fallback layout is a single column on the login_input drawable. It has no
			// remember box, fills nothing from preferences and has no keyboard Done handling, and
			// its button shows loginText as it stands.
			Context context = host.getContext();
			
			int padding = AppUtils.dpToPx(context, 10);
			LinearLayout login = new LinearLayout(context);
			login.setOrientation(LinearLayout.VERTICAL);
			login.setBackgroundResource(R.drawable.login_input);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			params.setMargins(padding, padding, padding, padding);
			login.setLayoutParams(params);

			// 10x1 focusable placeholder ahead of the input fields
			TextView dummy = new TextView(context);
			// As the first child of the column and focusable in touch mode, it can take the
			// initial focus ahead of usernameField.
			dummy.setLayoutParams(new LinearLayout.LayoutParams(10, 1));
			dummy.setFocusableInTouchMode(true);
			login.addView(dummy);

			usernameField = new EditText(context);
			usernameField.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams
					.WRAP_CONTENT));
			usernameField.setSingleLine(true);
			usernameField.setHint(hintUsername);
			usernameField.setHintTextColor(0xFF666666);
			usernameField.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			login.addView(usernameField);

			passwordField = new EditText(context);
			passwordField.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams
					.WRAP_CONTENT));
			passwordField.setSingleLine(true);
			passwordField.setHint(hintPassword);
			passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			passwordField.setHintTextColor(0xFF666666);
			passwordField.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			login.addView(passwordField);

			// The right-aligned row holds errorColumn with weight 1 and then the button, so the
			// progress bar or error text fills the width to the left of the button.
			LinearLayout loginColumn = new LinearLayout(context);
			loginColumn.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams
					.WRAP_CONTENT));
			loginColumn.setGravity(Gravity.RIGHT);

			LinearLayout errorColumn = new LinearLayout(context);
			errorColumn.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
			errorColumn.setOrientation(LinearLayout.VERTICAL);
			errorColumn.setGravity(Gravity.CENTER);

			FrameLayout barLayout = new FrameLayout(context);
			barLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams
					.WRAP_CONTENT));

			progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
			progressBar.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams
					.WRAP_CONTENT));

			progressBar.setIndeterminate(true);
			progressBar.setVisibility(View.GONE);
			barLayout.addView(progressBar);
			errorText = new TextView(context);
			errorText.setText(msgWrongCredentials);
			errorText.setTextColor(0xFFF24B5A);
			errorText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
			errorText.setVisibility(View.GONE);
			errorText.setPadding(AppUtils.dpToPx(context, 5), 0, 0, 0);
			barLayout.addView(errorText);

			errorColumn.addView(barLayout);
			loginColumn.addView(errorColumn);

			loginButton = new Button(context);
			// loginText is used directly, so the button text always equals what onClick compares
			// against, whatever value the shared string has.
			loginButton.setText(loginText);
			loginButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			loginButton.setOnClickListener(this);
			loginButton.setFocusable(true);
			loginColumn.addView(loginButton);

			login.addView(loginColumn);
			
			login.setPadding(0, AppUtils.dpToPx(context, 20), 0, 0);

			addView(login);
		}
		

	}
	
	/**
	 * Clears the busy state after a login or logout result. On success both fields lock and the
	 * button offers logout. On failure the fields and button are enabled again, the button offers
	 * login, and errorCode is turned into a message.
	 */
	private void showLoginResult(boolean success, String errorCode) {
		progressBar.setVisibility(View.GONE);

		if(success) {
			usernameField.setEnabled(false);
			passwordField.setEnabled(false);
			loginButton.setText(logoutText);
			loginButton.setEnabled(true);
		} else {
			usernameField.setEnabled(true);
			passwordField.setEnabled(true);
			loginButton.setText(loginText);
			loginButton.setEnabled(true);
			// Examples: null gives msgOperationFailed; "4" gives msgTimeout; "3" or any other
			// unmatched code is shown as the message text unchanged. null is tested first because
			// the later branches call equals on errorCode.
			if(errorCode == null) {
				errorText.setText(msgOperationFailed);
			} else if (errorCode.equals("0") || errorCode.equals("1") || errorCode.equals("2")) {
                        errorText.setText(msgWrongCredentials);
            } else if (errorCode.equals("4")) {
                        errorText.setText(msgTimeout);
            } else if (errorCode.equals("5")) {
                        errorText.setText(msgHackDetected);
            } else {
				errorText.setText(errorCode);
			}
			// This test runs after the text is set, so for judgeOnOffFlag the error view holds
			// that raw string but stays hidden; every other failure code, null included, makes the
			// error visible.
			if(errorCode != null && errorCode.equals(judgeOnOffFlag)){
				errorText.setVisibility(View.GONE);
			}else{
				errorText.setVisibility(View.VISIBLE);
			}
		}
	}
	
	@Override
	public final int getState() {
		// Returns 320 dp converted to pixels for the current display density, for example 960 px
		// at density 3.0; the value does not depend on the form's state.
		return AppUtils.dpToPx(getContext(), 320);
	}
	
	@Override
	public final void setActive(boolean active) {
		// getContext() is cast to MainActivity, so this view must live in one. Nothing happens
		// while renderEnabled is true. Otherwise active locks or unlocks both fields and the
		// button together, the button goes back to loginText, and both status views are hidden.
		if(!((MainActivity)getContext()).renderEnabled) {
			usernameField.setEnabled(active);
			passwordField.setEnabled(active);
			loginButton.setText(loginText);
			loginButton.setEnabled(active);
			
			errorText.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
		}
	}
	
	@Override
	public final void showMessage(boolean success, String text) {
		// All three themed brands just show the result; only the default layout checks the Wi-Fi
		// target and edits the GL layers.
		if (Theme.brand == Vendor.HAIER_SMARTFREN_METRO
				|| Theme.brand == Vendor.COMMON1_HAIER_SMART) {
			showLoginResult(success, text);
		} else if (Theme.brand == Vendor.ZTE_MTS) 
		{
			showLoginResult(success, text);
		}
		else {
			boolean showLogin = false;
			
			// When connected, a success starts a HomeMenuLoader on the shared layers and the
			// activity's glView, and the layer rebuild below runs only on failure. When not
			// connected, the form is locked through setActive(false), which acts only while
			// rendering is off, and the rebuild always runs.
			if(AppUtils.isWifiTargetConnected(host.getContext())) {
				if(success) {
					HomeMenuLoader loader = new HomeMenuLoader(MainGlView.layers, ((MainActivity)host.getContext()).glView);
					loader.start();
				}
				
				showLoginResult(success, text);

				showLogin = !success;
			} else {
				setActive(false);
				showLogin = true;
			}

			if(showLogin) {
				ArrayList layers = MainGlView.layers;
				MainGlView glView = ((MainActivity)host.getContext()).glView;

				ArrayList toRemove = new ArrayList();
				ArrayList toInsert = new ArrayList();
				
				// Both scans hold the lock on the shared layers list but do not change it; the
				// changes are collected in toRemove and toInsert, and GlRenderTask is given them
				// to apply later.
				synchronized(layers) {
					int i = 0;
					for(; i < layers.size(); i++) {
						ItemGroup layer = (ItemGroup)layers.get(i);
						if(FileListLoader.isHttpShareOnly(layer)) {
							break;
						}
					}
					// i reaches layers.size() only if the first loop ended without a break, which
					// means no layer passed isHttpShareOnly, or the list was empty. Only then is
					// one item from createHttpShareItem queued for insertion.
					if(i == layers.size()) {
						toInsert.add(FileListLoader.createHttpShareItem());
					}
					
					// Every layer whose isGroup() is true is queued for removal. For layers [A,
					// B], where A is a group and B passes isHttpShareOnly, toInsert stays empty
					// and toRemove holds A.
					for(i = 0; i < layers.size(); i++) {
						ItemGroup item = ((ItemGroup)layers.get(i));
						if (item.isGroup()) {
							toRemove.add(item);
						}
					}
				}
				
				// The task goes through glView.queueEvent only when there is something to insert
				// or remove.
				if(!toInsert.isEmpty() || !toRemove.isEmpty()) {
					glView.queueEvent(new GlRenderTask(this, glView, toRemove, toInsert));
				}
			}
		}
	}
	
	/** Called when the dialog holding this form shows: the form starts from its saved values. */
	public final void onShown() {
		clear();
	}

	@Override
	public final void clear() {
		// The form is first put into the failed state with LeftPage.resetCode: fields and button
		// are enabled, the button offers login, and the code is mapped to a message as in
		// showLoginResult. In the default layout this can also queue the layer rebuild in
		// showMessage.
		showMessage(false, LeftPage.resetCode);

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(host.getContext());
		String username = preferences.getString("usrname", "");
		usernameField.setText(username);

		boolean arememberFlag = preferences.getBoolean("ischecked", false);
		// When "ischecked" is false, the password field is emptied but rememberCheck is left as it
		// was.
		if (arememberFlag) {
			rememberCheck.setChecked(true);
			String password = preferences.getString("pasww", "");
			passwordField.setText(password);
		} else {
			passwordField.setText("");
		}

	}
	
	@Override
	public final void onClick(View v) {
		// Only loginButton is handled; a click from any other view does nothing.
		if (v == loginButton) {
			// Text equal to loginText starts a login and text equal to logoutText starts a logout;
			// any other text, such as loggingInText in the default layout, falls through and does
			// nothing.
			if (loginButton.getText().equals(loginText)) {
				SharedPreferences. Editor edit = PreferenceManager
						.getDefaultSharedPreferences(host.getContext()).edit();
				// The username is saved on every login attempt, before the result is known,
				// whether or not the remember box is ticked.
				edit.putString("usrname", usernameField.getText().toString());
				// The null check covers the default layout, where there is no box: "ischecked"
				// false and an empty "pasww" are written on every login.
				if (rememberCheck != null && rememberCheck.isChecked()) {
					String pssno = passwordField.getText().toString();
					edit.putBoolean("ischecked", true);
					edit.putString("pasww", pssno);

				}else{
					edit.putBoolean("ischecked", false);
					edit.putString("pasww", "");
				}

				// commit writes synchronously before the task is started, so a later clear or a
				// new LoginView reading the preferences sees these values.
				edit.commit();
				
				/**
				 * 登录按钮的的事件
				 */
				errorText.setVisibility(View.GONE);
				// The form stays locked until showLoginResult, showMessage or setActive(true)
				// enables it again; nothing in onClick unlocks it.
				progressBar.setVisibility(View.VISIBLE);
				loginButton.setText(loggingInText);
				usernameField.setEnabled(false);
				passwordField.setEnabled(false);
				loginButton.setEnabled(false);
				
				(new LoginTask(host, usernameField.getText().toString(), 
						passwordField.getText().toString())).start();
			} else if (loginButton.getText().equals(logoutText)) {
				
				/**
				 * 登出按钮的的事件
				 */
				errorText.setVisibility(View.GONE);
				progressBar.setVisibility(View.VISIBLE);
				// The button already shows logoutText; the fields and button are locked, and
				// LogoutTask gets only host, with no preferences written on logout.
				loginButton.setText(logoutText);
				usernameField.setEnabled(false);
				passwordField.setEnabled(false);
				loginButton.setEnabled(false);
				
				(new LogoutTask(host)).start();
			}
		}
	}
}
