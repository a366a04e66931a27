package style2;

/**
 * Plain holder for one message; the package sets its fields directly.
 */
public final class NotificationEntry {
	
	String title;
	String date;
	String content;
	String sender;
	String number;
	int type;
    int status;
	
}
