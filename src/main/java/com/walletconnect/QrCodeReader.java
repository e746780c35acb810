package com.walletconnect;

import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;

public final class QrCodeReader {

    /**
     * Relative widths of the start pattern that findGuardPattern looks for in the row.
     */
    public static final int[] FINDER_PATTERN = new int[]{ 1, 1, 2 };

    public final OneDimensionalReader oneDimensionalReader;
    public final QrReader qrReader;

    public QrCodeReader() {
        oneDimensionalReader = new OneDimensionalReader();
        qrReader = new QrReader();
    }

    /**
     * Locates the start pattern in the row and decodes what follows it, first with the QR reader and,
     * if that fails, with the one-dimensional reader.
     * @param rowNumber The row number in the whole image of the line to scan.
     * @param row The row to scan.
     * @param columnOffset The column starting position of the scan line.
     * @return The {@link Result} of decoding the row.
     * @throws NotFoundException If the pattern is not found in the row.
     */
    public Result decodeRow(int rowNumber, com.walletconnect.BitMatrix row, int columnOffset) throws NotFoundException {
        // This sits outside the try, so a row without the pattern throws NotFoundException to the
        // caller without trying either reader.
        int[] guardPattern = PatternFinder.findGuardPattern(row, columnOffset, false, FINDER_PATTERN);
        try {
            // Only a failure here is caught. The fallback reuses the same guard pattern, and its
            // exceptions propagate.
            return qrReader.decodeRow(rowNumber, row, guardPattern);

        } catch (ReaderException e) {
            // matched guard pattern but the first reader couldn't decode it
            return oneDimensionalReader.decodeRow(rowNumber, row, guardPattern);
        }
    }
}
