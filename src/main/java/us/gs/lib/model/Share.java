package us.gs.lib.model;

public class Share {
	/** The ranking page; the system property ranks.url points it elsewhere. */
	public static String UrlGETView = System.getProperty("ranks.url", "http://localhost:8025/ranks");
}
