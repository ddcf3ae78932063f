/*
 * Seeds the local question database from the bundled data.json asset when the app process starts.
 * onCreate sets the default font, parses the asset into questionsJson, and compares its length
 * with the number of stored QAData rows. When the database has fewer rows, every stored row is
 * deleted and importQuestions saves one QAData per JSON object. importQuestions reads the
 * questionsJson field, so it only works after onCreate has parsed the asset.
 */
package com.galvovel.rtoexam;

import com.orm.SugarApp;
import com.galvovel.rtoexam.models.QAData;
import com.galvovel.rtoexam.utils.AssetReader;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class App extends SugarApp{
    JSONArray questionsJson;
    /**
     * Array entries that are not JSON objects come back null from optJSONObject and are skipped,
     * so fewer rows can be saved than questionsJson.length().
     */
    public void importQuestions(){
        QAData questionAnswer;
        for (int i = 0; i < questionsJson.length(); i++) {
            JSONObject question = questionsJson.optJSONObject(i);
            if (question != null) {
                questionAnswer = new QAData();
                // The three answer choices are stored together as one JSON string. For example,
                // "a": "Turn\nleft" becomes option1 "Turn left", with count fixed at 3.
                JSONObject options = new JSONObject();
                try {
                    options.put("count",3);
                    options.put("option1",question.optString("a").replaceAll("\n"," "));
                    options.put("option2",question.optString("b").replaceAll("\n"," "));
                    options.put("option3",question.optString("c").replaceAll("\n"," "));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                questionAnswer.setQuestionNo(question.optInt("question_no"));
                questionAnswer.setQuestion(question.optString("question"));
                questionAnswer.setOptions(options.toString());
                // optInt and optString fall back to 0 and "" when a key is missing, so a malformed
                // entry is still saved instead of failing.
                questionAnswer.setAnswer(question.optInt("answer"));
                questionAnswer.setHasImage(question.optBoolean("hasImage"));
                questionAnswer.setImage(question.optString("image"));
                questionAnswer.setReference_page(question.optString("reference_pages"));
                questionAnswer.setReference_text(question.optString("reference_text"));
                questionAnswer.save();
            }
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();

        CalligraphyConfig.initDefault(
                new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/sr.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build());

        // Rows are counted before the asset is parsed, and the comparison below uses that count.
        List<QAData> questions = QAData.listAll(QAData.class);
        try {
            questionsJson = new JSONArray(AssetReader.readAsset(this,"data.json"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Re-import the bundled questions when the database holds fewer than the asset file
        if(questions.size()<questionsJson.length()){
            try {
                // Clearing the table first keeps the import from adding duplicates to older rows.
                // If the delete fails, the error is only logged and the import still runs.
                QAData.deleteAll(QAData.class);
            }catch (Exception e){
                e.printStackTrace();
            }
            importQuestions();
        }
    }
}
