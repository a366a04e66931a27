/*
 * Menu item kinds. IconLoader picks assets by these ordinals, so constant order matters.
 */
package zallaVel;

public enum MenuType {
	
		usr, 
		status, 
		conn, 
		wifidisk, 
		setting, 
		more, 
		camera, 
		wps, 
		plus, 
		http_share, 
		wan_camera, 
		configure, 
		configTool, 
		firewall, 
		uim, 
		wps_config, 
		mysmartfren, 
		fota, 
		about, 
		web_rtc
	
}
