/*
 * A serializable pair of a display name and an arbitrary tag; serializing it only succeeds when
 * the tag object is itself serializable.
 */
package cn.tornerio.libs.bean;

import java.io.Serializable;

public class ListItem implements Serializable
{

	private static final long serialVersionUID = -2182934213630651332L;
	public String             name;
	public Object             tag;

	public ListItem()
	{
		super();
	}

	public ListItem(String name, Object tag)
	{
		super();
		this.name = name;
		this.tag = tag;
	}

}
