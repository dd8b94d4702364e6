/*
 * Builds fixed, read-only groups of ZXing barcode formats: product codes, other one-dimensional
 * codes, QR and Data Matrix. It also merges them into a hint map that a reader can use to decode
 * any of them. Static initialisers run in textual order, so PRODUCT_FORMATS already exists when
 * the static block builds the one-dimensional set from it.
 */
package scanner.core.lib.decode;

import com.google.zxing.BarcodeFormat;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import com.google.zxing.DecodeHintType;

/** The barcode formats the scanner looks for (as in ZXing's Android client). */
public final class DecodeFormats {
    public static final Set<BarcodeFormat> PRODUCT_FORMATS = Collections.unmodifiableSet(EnumSet.of(
            BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
            BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED));
    /**
     * Assigned in the static block below, because it merges a literal set with PRODUCT_FORMATS.
     */
    public static final Set<BarcodeFormat> ONE_D_FORMATS;
    public static final Set<BarcodeFormat> QR_CODE_FORMATS = Collections.unmodifiableSet(EnumSet.of(BarcodeFormat.QR_CODE));
    public static final Set<BarcodeFormat> DATA_MATRIX_FORMATS = Collections.unmodifiableSet(EnumSet.of(BarcodeFormat.DATA_MATRIX));

    static {
        EnumSet<BarcodeFormat> oneD = EnumSet.of(BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128,
                BarcodeFormat.ITF, BarcodeFormat.CODABAR);
        // Adds the six product formats to the five listed, giving eleven one-dimensional formats
        // with no overlap.
        oneD.addAll(PRODUCT_FORMATS);
        ONE_D_FORMATS = Collections.unmodifiableSet(oneD);
    }

    private DecodeFormats() {
    }

    /** Hints for MultiFormatReader: all of the formats above. */
    public static Map<DecodeHintType, Object> allFormatsHints() {
        // The vector gets 11 + 1 + 1 = 13 formats, each set in enum order; each call builds a new
        // list and map, so a caller may change what it gets back.
        Vector<BarcodeFormat> formats = new Vector<>();
        formats.addAll(ONE_D_FORMATS);
        formats.addAll(QR_CODE_FORMATS);
        formats.addAll(DATA_MATRIX_FORMATS);
        Hashtable<DecodeHintType, Object> hints = new Hashtable<>(2);
        // POSSIBLE_FORMATS is the only hint put in; the capacity of 2 only sizes the table.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        return hints;
    }
}
