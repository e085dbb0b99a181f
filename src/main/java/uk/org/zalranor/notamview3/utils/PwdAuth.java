package uk.org.zalranor.notamview3.utils;

import java.io.IOException;
import java.net.URLEncoder;

/**
 * Purpose:  To provide the encoded strings necessary for Basic Authentication
 * to be used for the various servers providing data.
 *
 * Design notes:
 *
 *    Object can be created with, or without, a username and password.
 *    The username and password, if set, will be immutable for the first
 *    set. Once set, if required, it can be changed. NB Probably unlikely.
 */

public class PwdAuth {
	private String userName;   /** Plain/decoded username */
	private String passWord;   /** Plain/decoded password */
	private String basicEncodedPassword;    /** String used to authenticate */
	private String urlEncodedPassword;      /** String used to authenticate using POST variables */
	private boolean urlPwdValid;

	/**
	 * Leaves urlEncodedPassword null and urlPwdValid false until a setter builds the URL-encoded
	 * form.
	 */
	public PwdAuth() {
		this.userName = "";
		this.passWord = "";
		this.basicEncodedPassword = "";
		this.urlPwdValid = false;

	}

	/**
	 * Both arguments must be non-null, because String.concat and URLEncoder.encode throw
	 * NullPointerException on null.
	 */
	public PwdAuth(String user, String pwd) {
		this.userName = user;
		this.passWord = pwd;

		encodeBasic();
		encodeURL();
	}

	/** Private method that takes the clear username and password and creates
	 *  an encoded, Basec64, string for the basic authorisation (header based)
	 */
	private void encodeBasic() {
		Base64String base64 = new Base64String();
		String us = this.userName.concat( ":" );
		// The two parts are joined as user:password before Base64, so "ann" and "pw" become
		// "ann:pw".
		String pw = us.concat( this.passWord );

		this.basicEncodedPassword = "Basic " + base64.encodeClearToBase64( pw );
	}

	/** Private method that takes the clear username and password and creates
	 *  an encoded, UTF-8, string for the POST data authentication
	 */
	private void encodeURL() {
		try {
			// This is set before encoding, so it stays true only when no exception is thrown. For
			// example, user "a b" and password "x&y" give "password=x%26y&user=a+b".
			this.urlPwdValid = true;
			this.urlEncodedPassword = "password="
				+ URLEncoder.encode( this.passWord, "UTF-8" )
				+ "&user="
				+ URLEncoder.encode( this.userName, "UTF-8" );
		} catch ( IOException ioe ) {
			// URLEncoder.encode throws UnsupportedEncodingException, a subclass of IOException, so
			// that case is caught here.
			System.err.println( "IOException during authenticator creation \n cause: " + ioe );
			this.urlPwdValid = false;
		}
	}

	/** Setup the username and decoded password strings and set up the
	 *  encoded Basic authentication string.
	 */
	public void setUsername( String user ) {
		// Both the Basic header string and the URL-encoded form are rebuilt.
		this.userName = user;
		encodeBasic();
		encodeURL();
	}

	public void setPassword( String pwd ) {
		this.passWord = pwd;
		encodeBasic();
		encodeURL();
	}

	public String getBasicEncodedPwd() {
		return this.basicEncodedPassword;
	}

	public String getURLEncodedPwd() {
		return this.urlEncodedPassword;
	}
}
