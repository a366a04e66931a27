package style2;

/**
 * Plain holder for one message; the package sets its fields directly.
 */
public final class NotificationEntry {
	
	String sender;
	String time;
	String body;
	String id;
	/** "3" marks an unread message. */
	String status;
	/** Position on its page, from 1; sent as "no". */
	int index;
	/** Page number; sent as "page". */
	int type;
	
}
