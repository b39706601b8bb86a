/*
 * Plain data holder for one category: an int id plus name and image URL strings, each read and
 * written through its own unchecked getter and setter.
 */
package org.bravilor.item;

public class Item_Category {

	private int CategoryId;
	private String CategoryName;
	private String CategoryImageUrl;
	
	public int getCategoryId() {
		return CategoryId;
	}
	public void setCategoryId(int categoryid) {
		this.CategoryId = categoryid;
	}
	public String getCategoryName() {
		return CategoryName;
	}
	public void setCategoryName(String categoryname) {
		this.CategoryName = categoryname;
	}
	/**
	 * The accessor pair is spelled "Imageurl" with a lowercase "url", unlike the field, so callers
	 * must use this exact spelling.
	 */
	public String getCategoryImageurl() {
		return CategoryImageUrl;
	}
	public void setCategoryImageurl(String catimageurl) {
		this.CategoryImageUrl = catimageurl;
	}
	
}
