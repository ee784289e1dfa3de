// Robolectric shadows of android.graphics.pdf.PdfRenderer and its Page that read and draw the PDF with PDFBox, because
// the platform renderer cannot run under Robolectric (SDK 35): PdfProcessor.create first calls
// ParcelFileDescriptor.detachFd, whose IoUtils.acquireRawFd calls the Android-only FileDescriptor.getOwnerId$ (a
// NoSuchMethodError on the JVM), and past that the document is opened by the native PdfDocumentProxy.createFromFd of
// libpdfclient (pdfium), which Robolectric's native runtime does not contain: System.loadLibrary("pdfclient") is a
// no-op there and the native method answers null. Only the members PdfViewer calls are here; the input is left open,
// as closing a ParcelFileDescriptor under this JVM fails in Robolectric's FileDescriptor interceptor.
package stubs.host;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public final class PdfShadows {
    private PdfShadows() {
    }

    @Implements(PdfRenderer.class)
    public static class ShadowPdfRenderer {
        @RealObject
        private PdfRenderer real;
        private PDDocument document;

        @Implementation
        protected void __constructor__(ParcelFileDescriptor input) throws IOException {
            document = PDDocument.load(new FileInputStream(input.getFileDescriptor()).readAllBytes());
        }

        @Implementation
        protected int getPageCount() {
            return document.getNumberOfPages();
        }

        @Implementation
        protected PdfRenderer.Page openPage(int index) {
            return ReflectionHelpers.callConstructor(PdfRenderer.Page.class, ClassParameter.from(PdfRenderer.class, real),
                    ClassParameter.from(int.class, index));
        }

        @Implementation
        protected void close() throws IOException {
            document.close();
        }
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        private PDDocument document;
        private int index;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            this.document = ((ShadowPdfRenderer) Shadow.extract(renderer)).document;
            this.index = index;
        }

        private PDRectangle box() {
            return document.getPage(index).getCropBox();
        }

        @Implementation
        protected int getWidth() {
            return (int) box().getWidth();
        }

        @Implementation
        protected int getHeight() {
            return (int) box().getHeight();
        }

        /** Draws the whole page scaled to the bitmap (the platform's result for a null clip and transform). */
        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            if (destClip != null || transform != null) throw new UnsupportedOperationException("clip/transform");
            try {
                BufferedImage image = new PDFRenderer(document).renderImage(index,
                        destination.getWidth() / box().getWidth(), ImageType.ARGB);
                int w = Math.min(image.getWidth(), destination.getWidth()), h = Math.min(image.getHeight(), destination.getHeight());
                destination.setPixels(image.getRGB(0, 0, w, h, null, 0, w), 0, w, 0, 0, w, h);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        @Implementation
        protected void close() {
        }
    }
}
