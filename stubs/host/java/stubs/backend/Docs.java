// Stand-in backend (the app's real server can't be had): the PDFs it serves under PDF_URL, made with PDFBox
// from the data of the trip, UETDS trip or user they describe.
package stubs.backend;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Docs {
    private static final int LINES_PER_PAGE = 44;

    static byte[] pdf(String title, List<String> lines) {
        try (PDDocument doc = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            for (int from = 0; from == 0 || from < lines.size(); from += LINES_PER_PAGE) {
                PDPage page = new PDPage(PDRectangle.A4);
                doc.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    cs.beginText();
                    cs.newLineAtOffset(50, 790);
                    cs.setFont(PDType1Font.HELVETICA_BOLD, 15);
                    cs.showText(winAnsi(title));
                    cs.setFont(PDType1Font.HELVETICA, 11);
                    cs.setLeading(16);
                    cs.newLine();
                    for (String line : lines.subList(from, Math.min(lines.size(), from + LINES_PER_PAGE))) {
                        cs.newLine();
                        cs.showText(winAnsi(line));
                    }
                    cs.endText();
                }
            }
            doc.save(out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The standard Helvetica font only has WinAnsi glyphs: Turkish letters outside it are spelled without marks. */
    private static String winAnsi(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : (s == null ? "" : s).toCharArray()) {
            int i = "ıİşŞğĞ₺".indexOf(c);
            if (i >= 0) sb.append(new String[]{"i", "I", "s", "S", "g", "G", "TL"}[i]);
            else sb.append(c < 0x20 || c > 0xff ? '?' : c);
        }
        return sb.toString();
    }

    static String date(Object millis) {
        return millis == null ? "-" : new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.ROOT).format(new Date((Long) millis));
    }

    static String money(long kurus) {
        return String.format(Locale.ROOT, "%d.%02d TL", kurus / 100, Math.abs(kurus % 100));
    }

    /** The fixed documents the settings point at. */
    static Map<String, byte[]> statics() {
        return Map.of(
                "business_certificate.pdf", pdf("Business certificate", List.of(
                        "This certificate confirms that the holder works as a registered driver",
                        "or transport firm on the platform and may carry passengers on trips",
                        "booked through it, within the limits of the vehicle documents.")),
                "sovos-ws-login.pdf", pdf("Sovos WS login", List.of(
                        "1. Log in to the Sovos e-invoice portal with your portal user.",
                        "2. Open Settings > Web service users and create a WS user.",
                        "3. Enter that WS user name and password in the app's Sovos form.",
                        "Your portal login and the WS login are not the same.")),
                "term_of_use.pdf", pdf("Terms of use", List.of(
                        "1. Drivers keep their documents and vehicle papers valid and up to date.",
                        "2. Offers are binding once a passenger accepts them.",
                        "3. Payments are settled through the platform; commission is deducted.",
                        "4. Personal data is processed only to run the service.")));
    }

    static List<String> lines(Object... labelValue) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < labelValue.length; i += 2)
            l.add(labelValue[i] + ": " + (labelValue[i + 1] == null ? "-" : labelValue[i + 1]));
        return l;
    }
}
