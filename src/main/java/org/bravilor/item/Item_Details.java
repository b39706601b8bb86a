/*
 * Mutable holder for the full detail of one catalog entry, every value kept as a string with no
 * validation. In CatalogDetail_Activity one instance is built per element of the downloaded JSON
 * array, and each field is copied from the key of the same meaning. Only the first instance is
 * then read back for display, for the favorites row and for posting a rating. All getters return
 * null until their setter runs. The activity calls toString() on several results, so those fields
 * must be set before the object reaches it.
 */
package org.bravilor.item;

public class Item_Details {

	/**
	 * In the activity this id is the key for looking up, adding and removing favorites, and it is
	 * posted with each user rating.
	 */
	private String Catlistdetail_Id;
	/**
	 * Shown as "Rating: <value>" in the detail screen and stored in the favorites row; it is never
	 * parsed as a number.
	 */
	private String Catlistdetail_ListRating;
	private String Catlistdetail_Name;
	private String Catlistdetail_Price;
	/**
	 * The activity puts this value unchanged into the body of an HTML page shown in a WebView, so
	 * any markup it holds is rendered rather than shown as text.
	 */
	private String Catlistdetail_Address;
	private String Catlistdetail_Telno;
	private String Catlistdetail_Email;
	private String Catlistdetail_Website;
	private String Catlistdetail_Maplati;
	private String Catlistdetail_Maplongi;
	private String Catlistdetail_Images;
	/**
	 * Passed as the image value when the entry is saved as a favorite. The pager images come from
	 * a separate JSON array, not from this field.
	 */
	private String Catlistdetail_ListImages;	
	
	public String getCatlistdetail_ListRating() {
		return Catlistdetail_ListRating;
	}
	public void setCatlistdetail_ListRating(String catlistdetail_ListRating) {
		this.Catlistdetail_ListRating = catlistdetail_ListRating;
	}
	
	public String getCatlistdetail_Id() {
		return Catlistdetail_Id;
	}
	public void setCatlistdetail_Id(String catlistdetail_id) {
		this.Catlistdetail_Id = catlistdetail_id;
	}
	public String getCatlistdetail_Name() {
		return Catlistdetail_Name;
	}
	public void setCatlistdetail_Name(String catlistdetail_name) {
		this.Catlistdetail_Name = catlistdetail_name;
	}
	public String getCatlistdetail_Price() {
		return Catlistdetail_Price;
	}
	public void setCatlistdetail_Price(String catlistdetail_price) {
		this.Catlistdetail_Price = catlistdetail_price;
	}
	public String getCatlistdetail_Address() {
		return Catlistdetail_Address;
	}
	public void setCatlistdetail_Address(String catlistdetail_address) {
		this.Catlistdetail_Address = catlistdetail_address;
	}
	public String getCatlistdetail_Telno() {
		return Catlistdetail_Telno;
	}
	public void setCatlistdetail_Telno(String catlistdetail_telno) {
		this.Catlistdetail_Telno = catlistdetail_telno;
	}
	public String getCatlistdetail_Email() {
		return Catlistdetail_Email;
	}
	public void setCatlistdetail_Email(String catlistdetail_email) {
		this.Catlistdetail_Email = catlistdetail_email;
	}
	public String getCatlistdetail_Website() {
		return Catlistdetail_Website;
	}
	public void setCatlistdetail_Website(String catlistdetail_website) {
		this.Catlistdetail_Website = catlistdetail_website;
	}
	public String getCatlistdetail_Maplati() {
		return Catlistdetail_Maplati;
	}
	public void setCatlistdetail_Maplati(String catlistdetail_maplati) {
		this.Catlistdetail_Maplati = catlistdetail_maplati;
	}
	public String getCatlistdetail_Maplongi() {
		return Catlistdetail_Maplongi;
	}
	public void setCatlistdetail_Maplongi(String catlistdetail_maplongi) {
		this.Catlistdetail_Maplongi = catlistdetail_maplongi;
	}
	public String getCatlistdetail_Images() {
		return Catlistdetail_Images;
	}
	public void setCatlistdetail_Images(String catlistdetail_images) {
		this.Catlistdetail_Images = catlistdetail_images;
	}
	public String getCatlistdetail_ListImages() {
		return Catlistdetail_ListImages;
	}
	public void setCatlistdetail_ListImages(String catlistdetail_listImages) {
		this.Catlistdetail_ListImages = catlistdetail_listImages;
	}
	
}
