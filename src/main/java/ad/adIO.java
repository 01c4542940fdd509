/*
 * A mutable holder filled one setter at a time. Each setter stores its argument as given, so
 * passing null replaces the "" default.
 */
package ad;

/**
 * One ad: its title, description and url, each "" until set.
 */
public class adIO {
	private String title="";
	private String desc="";
	private String url="";

	public String getTitle(){
		return title;
	}
	public void setTitle(String title){
		this.title=title;
	}
	public String getDesc(){
		return desc;
	}
	public void setDesc(String desc){
		this.desc=desc;
	}
	public String getUrl(){
		return url;
	}
	public void setUrl(String url){
		this.url=url;
	}
}
