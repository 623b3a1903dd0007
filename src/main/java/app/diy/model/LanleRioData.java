/*
 * Plain data holder for a DIY picture: its width, height, title, linked devices and timer entries,
 * all in public fields with no checks.
 */
package app.diy.model;

import app.ble.command2.LightTimer;
import app.device.relation.DeviceAdapter;

import java.util.List;

/** DIY 图片数据模型 */
public class LanleRioData {
	/**
	 * Row id in GroupDatabase.
	 */
	public int id;
	public int width;
	public int height;
	public String title;
	public List<DeviceAdapter.DeviceVO> parts;
	public List<LightTimer> items;
}
