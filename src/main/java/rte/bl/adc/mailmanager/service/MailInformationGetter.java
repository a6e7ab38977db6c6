/*
 * Builds the list of active mail definitions linked to one link id. The constructor walks the link
 * file rows for that id. Each linked subject id becomes one bean per subject row, and each bean is
 * then filled with recipients, copy recipients and content read from three more files keyed by
 * subject id plus group. All helpers write into the shared bean field, so each group is finished
 * and passed to setMail before the next bean replaces it. The result is read afterwards through
 * getMail.
 */
package rte.bl.adc.mailmanager.service;

import java.util.ArrayList;

import layout.bean.bancamodel.mailmanager.MailInformationBean;

import manit.Mrecord;
import manit.Record;

import utility.cfile.CFile;

public class MailInformationGetter {

  /**
   * Bean currently being filled; setMailBeanById puts a new instance here for each group, so the
   * list never holds one object twice.
   */
  MailInformationBean bean = MailInformationBean.newInstance();;
  /**
   * Holds only beans whose status is "A", in the order the link and subject files are walked.
   */
  ArrayList<MailInformationBean> mail = new ArrayList<MailInformationBean>();

  public MailInformationGetter(String subjectIdLink) throws Exception {
    super();

    String subjectId;
    
    System.out.println("INPUT: "+subjectIdLink);
    
    Mrecord recordLink = CFile.opens("linkemail@adc");
    recordLink.start(0);
    // The cursor is placed on the first row at or after the link id, and the loop stops at the
    // first row whose id differs, so only the block of rows for this link is read.
    recordLink.equalGreat(subjectIdLink);

    while (subjectIdLink.equals(recordLink.get("id"))) {

      subjectId = recordLink.get("subjectid");
      setMailBeanById(subjectId);
      if (!recordLink.next())
        break;
    }
    

  }

  private void setMailBeanById(String id) throws Exception {
    // numOfGroup and setSubjBean both walk the subject rows for the id from the start in the same
    // key order, so index i picks the same row in both; with 3 rows, i = 0, 1 and 2 read the
    // first, second and third.
    int group = numOfGroup(id);
    for (int i = 0; i < group; i++) {
      bean = MailInformationBean.newInstance();
      setSubjBean(id, i);
      System.out.println("id== "+id+"Group== "+bean.getGroup());
      // Recipients, copies and content are looked up by the group just read from the subject row,
      // so setSubjBean must run first.
      setToBean(id, bean.getGroup());
      setCCBean(id, bean.getGroup());
      setContentBean(id, bean.getGroup());
      setMail();
    }
  }
  
  public ArrayList<MailInformationBean> getMail()
  {
    return mail;
  }

  private void setMail() {
    // Inactive groups are still read in full, but their bean is dropped when the next iteration
    // replaces it.
    if (bean.getStatus().equals("A")) {
      String subject = bean.getSubject();
      String Sender = bean.getSender();
      String Group = bean.getGroup();
      String[] To = bean.getToArray();
      ArrayList<String> ToArrayList = bean.getToArrayList();
      String[] CC = bean.getCCArray();
      ArrayList<String> CCArrayList = bean.getCCArrayList();
      String Content = bean.getContent();
      String Status = bean.getStatus();
      
      mail.add(bean);
      
    }
  }

  private int numOfGroup(String id) throws Exception {
    System.out.println("id for nub"+id);
    int count = 0;
    Mrecord recordSubj = CFile.opens("subjectemail@adc");
    recordSubj.start(0);
    recordSubj.equalGreat(id);

    // With no row for the id the count is 0, and setMailBeanById builds nothing.
    while (id.equals(recordSubj.get("id"))) {
      count++;
      if (!recordSubj.next())
        break;
    }
    System.out.println("NumOFGroup"+count);
    return count;
  }
  
  private void setSubjBean(String id,int i) throws Exception {
    Mrecord recordSubj = CFile.opens("subjectemail@adc");
    recordSubj.start(0);
    recordSubj.equalGreat(id);

    // Each call reopens the file and steps forward i rows, so group i costs i extra reads.
    for(int x = 0; x < i;x++)
        recordSubj.next();
    
    Record r = recordSubj.copy();
    r.putBytes(recordSubj.getBytes());
    setSubjBean(r);
  }
  
  private void setSubjBean(Record record) {
    bean.setSubject(record.get("subject"));
    bean.setSender(record.get("sender"));
    bean.setGroup(record.get("group"));
    bean.setStatus(record.get("active"));
  }
  
  private void setToBean(String id,String group) throws Exception {
    Mrecord rs = null;
    int count = 0;
    Mrecord recordSubj = CFile.opens("toemail@adc");
    recordSubj.start(0);
    // The search key is id followed by group, and the loop stops at the first row whose id or
    // group differs.
    recordSubj.equalGreat(id+group);

    while(id.equals(recordSubj.get("id")) && group.equals(recordSubj.get("group"))) {
      Record r = recordSubj.copy();
      r.putBytes(recordSubj.getBytes());
      setToBean(r);
      count++;

      if (!recordSubj.next())
        break;
    }

    // The array is sized to the row count before the list is copied into it by position.
    bean.setSizeToArray(count);
    setToBean(bean.getToArrayList());
  }
  
  private void setToBean(ArrayList<String> to) {
    for (int i = 0; i < to.size(); i++) {
      bean.setToArray(to.get(i), i);
    }
  }
  
  private void setToBean(Record record) {
    bean.setToArrayList(record.get("to"));
  }
  
  private void setCCBean(String id,String group) throws Exception {
    Mrecord rs = null;
    int count = 0;

    Mrecord recordSubj = CFile.opens("ccemail@adc");
    recordSubj.start(0);
    recordSubj.equalGreat(id+group);

    while(id.equals(recordSubj.get("id")) && group.equals(recordSubj.get("group"))) {
      Record r = recordSubj.copy();
      r.putBytes(recordSubj.getBytes());
      setCCBean(r);
      count++;

      if (!recordSubj.next())
        break;
    }
      
    // As for recipients, the array is sized before the copy list is copied in.
    bean.setSizeCCArray(count);
    setCCBean(bean.getCCArrayList());
  }
  
  private void setCCBean(ArrayList<String> cc) {
    for (int i = 0; i < cc.size(); i++) {
      bean.setCCArray(cc.get(i), i);
    }
  }
  
  private void setCCBean(Record record) {
    bean.setCCArrayList(record.get("cc"));
  }
  
  private void setContentBean(String id,String group) throws Exception {
    String Content = "";
    int chunk = 0;

    Mrecord recordSubj = CFile.opens("contentemail@adc");
    recordSubj.start(0);
    recordSubj.equalGreat(id+group);

    while(id.equals(recordSubj.get("id")) && group.equals(recordSubj.get("group"))) {
      // The chunk's number in decimal (two characters from chunk 10 on) is dropped from each
      // content line, and the lines are joined in key order, the order they were written. An
      // empty "content" field throws StringIndexOutOfBoundsException. With no matching lines,
      // the content is "".
      Content += recordSubj.get("content").substring(Integer.toString(chunk++).length());
      if (!recordSubj.next())
        break;
    }
    
    setContentBean(Content);
  }
  
  private void setContentBean(String content) {
    bean.setContent(content);
  }



}
