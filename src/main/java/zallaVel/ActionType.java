/*
 * Lists five action kinds; declaration order fixes each constant's ordinal value.
 */
package zallaVel;

public enum ActionType {
	act_add_shortcut, 
	act_lan_camera, 
	act_wan_camera, 
	act_lan_cache, 
	act_wan_cache
}
