/*
 * Reads one shape object from Lottie JSON. It scans keys until "ty" names the shape type,
 * recording an integer "d" if one comes first. It then hands the same open object to a
 * type-specific parser, which keeps reading from that point. Afterwards it skips any remaining
 * values and closes the object. The result is null when there is no "ty" key or the type is
 * unknown.
 */
package com.walletconnect;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;

import java.io.IOException;

public class ShapeDataParser {
    /**
     * selectName returns 0 for "ty", 1 for "d" and another value for any other key.
     */
    public static JsonInput.Options shapeTypeKeys = JsonInput.Options.of("ty", "d");

    @Nullable
    public static ContentModel parseShape(JsonInput jsonReader, LottieComposition composition) throws IOException {
        jsonReader.beginObject();
        // "d" may come before "ty"; it is read here and handed to the ellipse parser
        int hd = 2;
        String type = null;
        loop:
        while (jsonReader.hasNext()) {
            switch(jsonReader.selectName(shapeTypeKeys)) {
                case 0:
                    type = jsonReader.nextString();
                    // Stops scanning as soon as the type is known, so every later key is left for
                    // the chosen sub-parser.
                    break loop;
                case 1:
                    hd = jsonReader.nextInt();
                    break;
                default:
                    // Unknown keys need both the name and its value consumed to keep the reader
                    // aligned.
                    jsonReader.skipName();
                    jsonReader.skipValue();
            }
        }
        // Reached only when the object held no "ty" key, after all its names were consumed by the
        // loop.
        if (type == null) {
            return null;
        }
        ContentModel model = null;
        switch (type) {
            case "gr":
                model = ResponseParser.parse(jsonReader, composition);
                break;
            case "st":
                model = StrokeParser.parse(jsonReader, composition);
                break;
            case "gs":
                model = GradientStrokeParser.parse(jsonReader, composition);
                break;
            case "fl":
                model = FillParser.parse(jsonReader, composition);
                break;
            case "gf":
                model = GradientFillParser.parse(jsonReader, composition);
                break;
            case "tr":
                model = TransformParser.parse(jsonReader, composition);
                break;
            case "sh":
                model = ShapePathParser.parse(jsonReader, composition);
                break;
            case "el":
                model = EllipseParser.parse(jsonReader, composition, hd);
                break;
            case "rc":
                model = RectangleParser.parse(jsonReader, composition);
                break;
            case "tm":
                model = TrimPathParser.parse(jsonReader, composition);
                break;
            case "sr":
                model = StarParser.parse(jsonReader, composition);
                break;
            case "mm":
                model = MergePathsParser.parse(jsonReader);
                // Merge paths are still parsed, and a warning is recorded on the composition.
                composition.addWarning("Animation contains merge paths. Merge paths are only " +
                        "supported on KitKat+ and must be manually enabled by calling " +
                        "enableMergePathsForKitKatAndAbove().");
                break;
            case "rp":
                model = RepeaterParser.parse(jsonReader, composition);
                break;
            default:
                // The model stays null for an unknown type, but the loop below still drains the
                // object.
                AppLogger.warning("Unknown shape type " + type);
        }

        // A sub-parser may stop before the object's end. Skipping leftovers makes endObject
        // succeed and leaves the reader after this shape for the caller's next element.
        while (jsonReader.hasNext()) {
            jsonReader.skipValue();
        }
        jsonReader.endObject();
        return model;
    }
}
