package app.game;

import com.badlogic.gdx.Gdx;

// στατικες διαστασεις του εικονικου κοσμου, μαζι με το offset που προστιθεται για να γεμισει η οθονη
public class ScreenMetrics {
    public static int WIDTH= 1280, HEIGHT= 720;

    public static float WIDTH_OFFSET, HEIGHT_OFFSET;// το offset που εχει γινει το scatch για συμπληρωσει το ανυσημα στο viewport

    public static float getHeight(){
        return HEIGHT+HEIGHT_OFFSET;
    }


    public static float getWidth(){
        return WIDTH+WIDTH_OFFSET;
    }


    public static float getCenterWidth(){
        return  getWidth()*0.5f;
    }


    public static float getCenterHeight(){
        return  getHeight()*0.5f;
    }


    /**
     * Needs Gdx.graphics to be ready. Exactly one offset is assigned per call, and the other keeps
     * its prior value.
     */
    public static void setUp(){
        // ο "οριζοντιος" και καθετος προσανατολισμος εξαρταται αν το οριζον ειναι μεγαλυτερο απο το καθετο
        float  aspectRatio= (WIDTH*1f)/(HEIGHT*1f);// το οριζον προς το καθετο, κανονικα μεγαλυτερο του ενος
        float  scAspectRatio= (Gdx.graphics.getWidth()*1f)/(Gdx.graphics.getHeight()*1f);// το κατα μηκος προς το κατα πλατος της οθονης
        // αν το scAspectRatio ειναι μεγαλυτερο απο το aspectRatio, τοτε εχει οριζοντιο περιθωριο
        // διαφορετικα εχει καθετο περιθωριο

        float  aspectRatio2= (HEIGHT*1f)/(WIDTH*1f);// το καθετο προς το οριζον
        float  scAspectRatio2= (Gdx.graphics.getHeight()*1f)/(Gdx.graphics.getWidth()*1f);// το κατα πλατος της οθονης προς το κατα μηκος
        // αν το scAspectRatio2 ειναι μεγαλυτερο απο το aspectRatio2, τοτε εχει καθετο περιθωριο

        if(aspectRatio2>scAspectRatio2) {// μονο εχει οριζοντιο περιθωριο
            // Example: a 2400x1080 screen gives 2.222/1.778 = 1.25, so WIDTH_OFFSET =
            // 1280*1.25-1280 = 320 and getWidth() returns 1600.
            WIDTH_OFFSET= WIDTH * scAspectRatio/aspectRatio-WIDTH;
        }else{// μονο εχει καθετο περιθωριο
            HEIGHT_OFFSET= HEIGHT * scAspectRatio2/aspectRatio2-HEIGHT;
        }

    }

}
