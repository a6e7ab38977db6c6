/*
 * Supplies the list of re-issue certificate text records, cached as a serialized file at a fixed
 * /tmp path. getReIssueList reads the file first; when that yields null it loads the list from the
 * DAO for the system date, which also rewrites the file. Reading accepts only classes that pass
 * isListClass, and proxy classes are refused. The file is not checked against any date, so
 * removeObjectFile is what makes the next call reload from the DAO.
 */
package rte.bl.adc.report.tlp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;

import layout.bean.service.titus.TReIssueCertTextBean;

import rte.bl.dataaccess.service.titus.ReIssueCertTextDAO;

import utility.support.DateInfo;

public class ObjectReIssueManager
{
	private static ObjectReIssueManager instance = new ObjectReIssueManager();
	private final String OBJ_FILE_NAME = "/tmp/objectReissueList.ser";
	
	private ObjectReIssueManager()
	{
	}
	
	public static ObjectReIssueManager getInstance()
	{
		return instance;
	}

	/**
	 * getObjectFile returns null when the file is missing or unreadable or a class in it is
	 * refused; only then is the DAO queried.
	 */
	public ArrayList<TReIssueCertTextBean> getReIssueList() throws Exception
	{
		ArrayList<TReIssueCertTextBean> l = getInstance().getObjectFile();
		if(l == null)
		{
			l = getInstance().getReIssueFromDAO(DateInfo.sysDate());
		}
		return l;
	}
	
	public ArrayList<TReIssueCertTextBean> getObjectFile()
	{
		FileInputStream fin = null;
		ObjectInputStream obin = null;
		try
		{
			fin = new FileInputStream(OBJ_FILE_NAME);
			obin = new ObjectInputStream(fin)
			{
				// Every class named in the stream is checked before it loads; a refused name
				// throws InvalidClassException, which the IOException catch prints before the
				// method returns null.
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
				{
					if(!isListClass(desc.getName()))
						throw new InvalidClassException(desc.getName(), "class not expected in re-issue list");
					return super.resolveClass(desc);
				}

				protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException
				{
					throw new InvalidClassException("proxy class not expected in re-issue list");
				}
			};
			try
			{
				// Printed before readObject runs, so it appears even when the read then fails.
				System.out.println("---> RE-ISSUE, READ DATA FROM OBJECT FILE SUCCESS");
				return (ArrayList<TReIssueCertTextBean>)obin.readObject();
			}
			catch(ClassNotFoundException e)
			{
				e.printStackTrace();
			}
		}
		catch(FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				// obin is still null when the file could not be opened or its header not read; fin
				// is then closed alone. When fin is null too, the exception that follows is caught
				// and printed here.
				if(obin != null)
					obin.close();
				else
					fin.close();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			} 
		}
		return null;
	}
	
	/**
	 * Strips leading '[' from array class names. A one-letter remainder is a primitive array
	 * ("[[I" gives "I", accepted), "[Ljava.util.Date;" reduces to "java.util.Date", and any other
	 * array form is refused. Allowed are java.lang except reflect and invoke, java.util,
	 * java.math, and the bean's own package with its subpackages.
	 */
	private static boolean isListClass(String name)
	{
		String n = name;
		boolean array = false;
		while(n.startsWith("["))
		{
			n = n.substring(1);
			array = true;
		}
		if(array)
		{
			if(n.length() == 1)
				return true;
			if(n.startsWith("L") && n.endsWith(";"))
				n = n.substring(1, n.length() - 1);
			else
				return false;
		}
		String beanName = TReIssueCertTextBean.class.getName();
		// Keeps the trailing dot, so the prefix matches only that package and packages nested
		// under it.
		String beanPackage = beanName.substring(0, beanName.lastIndexOf('.') + 1);
		return (n.startsWith("java.lang.") && !n.startsWith("java.lang.reflect.") && !n.startsWith("java.lang.invoke."))
				|| n.startsWith("java.util.")
				|| n.startsWith("java.math.")
				|| n.startsWith(beanPackage);
	}
	
	public ArrayList<TReIssueCertTextBean> getReIssueFromDAO(String edate) throws Exception
	{
		ArrayList<TReIssueCertTextBean> l = new ArrayList<TReIssueCertTextBean>();
		ReIssueCertTextDAO dao = new ReIssueCertTextDAO();
		// The empty list made above is replaced by the DAO result, which is written to the file
		// before it is returned.
		l = dao.getReIssueCertTextData(edate);
		writeObjectFile(l);
		
		System.out.println("---> RE-ISSUE, READ DATA FROM DAO SUCCESS");
		return l;
	}
	
	public void writeObjectFile(ArrayList<TReIssueCertTextBean> l)
	{

		OutputStream fout = null;
		ObjectOutputStream obout = null;
		try
		{
			// Each DAO read overwrites the whole file. A link at the path is not followed: the write
			// then fails and is printed.
			fout = Files.newOutputStream(Paths.get(OBJ_FILE_NAME), StandardOpenOption.CREATE,
					StandardOpenOption.TRUNCATE_EXISTING, StandardOpenOption.WRITE, LinkOption.NOFOLLOW_LINKS);
			obout = new ObjectOutputStream(fout);
			
			obout.writeObject(l);
		}
		catch(FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				// Closing the object stream also closes the file stream under it; fout is closed
				// alone only when the object stream was never created.
				if(obout != null)
					obout.close();
				else
					fout.close();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			
		}
	}
	
	public void removeObjectFile()
	{
		File f = new File(OBJ_FILE_NAME);
		// The result of delete is ignored, so a missing file raises no error.
		f.delete();
	}
}
