/*
 * Connects a Swing action to Java printing. actionPerformed gets a PrinterJob, registers this
 * object as its Printable, shows the print dialog and prints if the user confirms. The job then
 * calls print back for each page index. print renders only page 0: it moves the origin to the
 * imageable area and scales the frame's content pane uniformly so that the whole pane fits.
 */
package com.daltevex.util.swing.action;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Prints the content of a frame on one page, scaled to fit. The action is its own Printable.
 */
public class PrintJComponentAction extends AbstractAction implements Printable {
    private final JFrame frame;

    public PrintJComponentAction(JFrame frame) {
        // The action's name, used as the label of any button or menu item built from it.
        super("Print...");
        this.frame = frame;
    }

    /**
     * Asks the printer job for its dialog and prints when the user confirms. A printer error is
     * shown to the user.
     */
    public void actionPerformed(ActionEvent e) {
        final PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintable(this);
        if (job.printDialog()) {
            try {
                job.print();
            } catch (PrinterException ex) {
                // A spooling failure carries its reason in the cause.
                final Throwable reason = ex.getCause() != null ? ex.getCause() : ex;
                JOptionPane.showMessageDialog(frame, reason.getMessage(), "Print", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    public int print(Graphics g, PageFormat pageFormat, int pageIndex) {
        // Every index after the first answers NO_SUCH_PAGE, so the job stops after one page.
        if (pageIndex > 0) {
            return NO_SUCH_PAGE;
        }
        final Component content = frame.getContentPane();
        final Graphics2D g2d = (Graphics2D) g;
        g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
        // The smaller of the two ratios keeps the aspect ratio and fits both dimensions. Example:
        // an imageable area of 468x648 and content of 936x600 give min(0.5, 1.08) = 0.5.
        final double scale = Math.min(pageFormat.getImageableWidth() / content.getWidth(),
                pageFormat.getImageableHeight() / content.getHeight());
        g2d.scale(scale, scale);
        // printAll paints the content pane and all its children into the translated and scaled
        // graphics.
        content.printAll(g2d);
        return PAGE_EXISTS;
    }
}
