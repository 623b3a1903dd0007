/*
 * Scene page settings: the scene name list, layout choices and feature flags, with their defaults
 * set in the constructor.
 */
package e.h.c.q.o1.settings;

import java.util.ArrayList;

import e.h.c.q.o1.settings.developer.DeveloperDiy;

public class SceneConfig {

	public ArrayList<String> list;
	public int DIY;
	public int ListLayoutNum;
	public int ListLayout;
	public boolean More;
	public int SceneListType;
	public boolean energySaving;
	public boolean Speed;
	/**
	 * The constructor does not create developerDiy, so it stays null until it is assigned.
	 */
	public DeveloperDiy developerDiy;
	public ArrayList<Integer> ListType;

	public SceneConfig() {
		list = new ArrayList<>();
		this.DIY = 1;
		this.ListLayoutNum = 2;
		this.ListLayout = 1;
		this.More = true;
		this.SceneListType = 1;
		this.energySaving = true;
		this.Speed = true;
	}

	/**
	 * Created on the first call because the constructor leaves ListType null; after this call the
	 * getter returns the same list each time.
	 */
	public ArrayList<Integer> getListType() {
		if (ListType == null) {
			ListType = new ArrayList<>();
		}
		return ListType;
	}

	@Override
	public String toString() {
		return "Scene{" + "List=" + list + ", DIY=" + DIY + ", ListLayoutNum=" + ListLayoutNum + ", ListLayout=" + ListLayout
				+ ", More=" + More + ", SceneListType=" + SceneListType + ", energySaving=" + energySaving + ", developerDIY="
				+ developerDiy + ", ListType=" + ListType + ", Speed=" + Speed + '}';
	}

}
