/*
 * Writes the rows of a TempMasicFile into a one-sheet workbook through TemplateRptDaily and saves
 * it under the given file name. printReport creates the book and sets the column widths, then
 * calls writeHeader and printData in that order. Both methods share the row counter, so the data
 * starts on the line after the captions. Each temp record becomes one row of 17 columns, with sums
 * and dates styled or formatted separately from the plain text columns.
 */
package rte.bl.adc.report;

import rte.bl.underwrite.TempMasicFile;

import utility.support.DateInfo;

public class PromotionCreditExcel
{
	/**
	 * A new book is created on each printReport call.
	 */
	TemplateRptDaily book;

	PromotionCreditExcel()
	{
	}
        
    String endDate = "",startDate = "";
    /**
     * Index of the next sheet row. The header takes row 0, so data begins at row 1.
     */
    int row = 0;
             
	void printReport(TempMasicFile tmp, String startDate,
                     String endDate,String fname)
	{
        this.startDate = startDate; 
        this.endDate = endDate; 
        
		try
		{
                    // Widths are doubled before use; for example, 5 becomes 10.
                    int []width ={5,10,15,8,15,15,10,15,5,10,10,10,8,8,8,8,8,10};
                    for (int i=0; i < width.length; i++)
                    width[i] *= 2;

                    book = new TemplateRptDaily();
                    book.newSheet("PromotionCredit");
                    book.freezePane(0,1);
                    book.setColumnWidth(width);

                    writeHeader();
                    printData(tmp);
                    
                    book.saveBook(fname);
		}
		catch(Exception e)
		{
                    e.printStackTrace(System.out);
                    // Wrapping the exception passes the failure up to the PromotionCredit
                    // constructor, which logs it and rethrows it.
                    throw new RuntimeException(e);
		}
	}
    
    private void writeHeader() throws Exception
    {
        try 
        {
            String cap[] = {"zone", "BranchCode", "BranchName", "PolicyNo",
                    "firstName", "lastName", "IDcard", "CreditCard Number",
                    "PlanCode", "PlanName", "Sum", "TotalPremium", "Submit_Date", 
                    "Effective_Date", "Issued_Date", "Pay_Date","PayPeriod"};

            // The first drawText argument is the column and the second is the row, as in
            // printData.
            for (int i=0; i<cap.length; i++) book.drawText(i,row,1,6,cap[i]);
            row ++;
        }
        catch(Exception e)
        {
            // A header failure is only printed, so the data rows are still written and saved.
            e.printStackTrace(System.out);
        }
    }
 		
    
 	void printData(TempMasicFile tmp) throws Exception
	{
            try
            {
                // Walks the temp file in key order from its first record. An empty temp file
                // leaves a sheet with only the header.
                boolean isFound = tmp.first();
                while (isFound) 
                {
                    book.drawText(0,row,1,2,tmp.get("zone"));
                    book.drawText(1,row,1,2,tmp.get("branchCode"));
                    book.drawText(2,row,1,1,tmp.get("branchName"));
                    book.drawText(3,row,1,2,tmp.get("policyNo"));
                    book.drawText(4,row,1,1,tmp.get("firstName"));
                    book.drawText(5,row,1,1,tmp.get("lastName"));
                    book.drawText(6,row,1,2,tmp.get("idCard"));
                    book.drawText(7,row,1,2,tmp.get("creditCardNo"));
                    book.drawText(8,row,1,2,tmp.get("planCode"));
                    book.drawText(9,row,1,1,tmp.get("planName"));
                    // sum and totalPrem are drawn with different style arguments from the text
                    // columns.
                    book.drawText(10,row,0,4,tmp.get("sum"));
                    book.drawText(11,row,0,4,tmp.get("totalPrem"));
                    // The four date columns are passed through DateInfo.formatDate before drawing.
                    book.drawText(12,row,1,2,
                                  DateInfo.formatDate(1,tmp.get("submitDate")));
                    book.drawText(13,row,1,2,
                                  DateInfo.formatDate(1,tmp.get("effectiveDate")));
                    book.drawText(14,row,1,2,
                                  DateInfo.formatDate(1,tmp.get("issuedDate")));
                    book.drawText(15,row,1,2,
                                  DateInfo.formatDate(1,tmp.get("payDate")));
                    book.drawText(16,row,1,2,tmp.get("payPeriod"));

                    row++;
                    isFound = tmp.next();
                }
            }
            catch(Exception e)
            {
                e.printStackTrace(System.out);
                // Rethrown so that printReport wraps the exception and the workbook is not saved.
                throw e;
            }
	}
}
