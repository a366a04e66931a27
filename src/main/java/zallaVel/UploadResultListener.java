package zallaVel;

/**
 * Told the outcome of an upload, with a message for the user.
 */
public interface UploadResultListener
{
	void onUploadResult(boolean success, String message);
}
