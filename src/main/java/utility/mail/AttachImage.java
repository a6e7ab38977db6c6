package utility.mail;

/**
 * A picture shown inside the body of a TLMail, not as a separate attachment. The title is HTML
 * written just above the picture; without one the picture follows the text before it directly.
 * Pictures appear in the order they are given to TLMail.attachInlineImage.
 */
public class AttachImage
{
	String filePath = "";
	String imageTitle = "";

	public void setFilePath(String filePath)
	{
		this.filePath = filePath;
	}

	public void setImageTitle(String imageTitle)
	{
		this.imageTitle = imageTitle;
	}
}
