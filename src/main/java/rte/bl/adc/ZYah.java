package rte.bl.adc;

import com.aspose.cells.Chart;
import com.aspose.cells.ImageFormat;
import com.aspose.cells.ImageOrPrintOptions;
import com.aspose.cells.PageSetup;
import com.aspose.cells.SheetRender;
import com.aspose.cells.Workbook;
import com.aspose.cells.Worksheet;

import java.io.FileOutputStream;

/**
 * Renders a chart and the print area of a workbook on the desktop into PNG files under path.
 */
class ZYah {

    String path = "/home/master/Desktop/";

    ZYah() throws Exception { 
        sheetToImage(path + "Bancaold.xls", "0", "B1:P34", path
                + "db_bancaold01.png", "0", "0", "", "", path
                + "db_bancaold02.png");
    }

    /**
     * Order matters here. Formulas are recalculated before rendering, targetPng is rendered before
     * the gap width change and fillImage after it, and cropping runs last on fillImage. The chart
     * images y.png and ch3old.png are always written under path.
     */
    void sheetToImage(String fileName, String sheetIndex, String printArea,
            String fillImage, String quality, String zoom, String titlePrint,
            String forceWhiteBackground, String targetPng) throws Exception {

        Workbook workbook = new Workbook(fileName);
        Worksheet worksheet = workbook.getWorksheets().get(
                Integer.parseInt(sheetIndex));
        workbook.calculateFormula();
        PageSetup pageSetup = worksheet.getPageSetup();
        pageSetup.setPrintArea(printArea);
        pageSetup.setRightMargin(0.1);
        pageSetup.setLeftMargin(0.1);
        pageSetup.setTopMargin(0.8);
        pageSetup.setBottomMargin(0.1);

        // The sheet must hold at least one chart.
        Chart ch2 = worksheet.getCharts().get(0);
        System.out.println("ch2 = " + ch2);
        ImageOrPrintOptions chartOptions = new ImageOrPrintOptions();
        chartOptions.setImageFormat(ImageFormat.getPng());

        ch2.toImage(new FileOutputStream(path + "y.png"), chartOptions);

        SheetRender sr = new SheetRender(worksheet, getImageOrPrintOptions());
        sr.toImage(0, targetPng);

        System.out.println("getShowLegend() = " + ch2.getShowLegend());
        System.out.println("isRectangularCornered() = "
                + ch2.isRectangularCornered());
        System.out.println("isDataTableShown() = " + ch2.isDataTableShown());
        ch2.setGapWidth(90);
        System.out.println("getGapWidth() = " + ch2.getGapWidth());
        ch2.toImage( path + "ch3" + "old.png");
        sr = new SheetRender(worksheet, getImageOrPrintOptions());
        sr.toImage(0, fillImage);
        System.out.println("Quality = " + pageSetup.getPrintQuality());
        System.out.println("Zoom = " + pageSetup.getZoom());

        CropImage cI = new CropImage();
        cI.cutLogoAspose("", fillImage);

    }

    /**
     * One page per sheet makes page 0 the whole print area.
     */
    private ImageOrPrintOptions getImageOrPrintOptions() throws Exception {
        ImageOrPrintOptions imgOption = new ImageOrPrintOptions();

        imgOption.setEmbededImageNameInSvg(path + "test");
        String s = imgOption.getEmbededImageNameInSvg();
        System.out.println("s = " + s);
        imgOption.setPrintWithStatusDialog(false);

        imgOption.setImageFormat(ImageFormat.getPng());
        imgOption.setOnePagePerSheet(true);
        return imgOption;
    }

    public static void main(String[] arg) {
        try {
            new ZYah();
        } catch (Exception e) {
            System.out.println("Error - " + e.getMessage());
            e.printStackTrace();
        }
    }
}
