/*
 * Shows a fixed Spanish help text in a scrolling text view when the activity is created.
 */
package com.talsavel.schmueser.habla;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

public class HelpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        TextView helpView = findViewById(R.id.helpView);
        // Needed so that text longer than the view can be scrolled by touch.
        helpView.setMovementMethod(new ScrollingMovementMethod());

        // Sentences are appended to one string. Each newline starts a new paragraph, and the
        // unicode escapes insert the symbols that the text refers to.
        String s = "AYUDA\n\nHabla! pronuncia las palabras u oraciones ingresadas en el campo de entrada después de presionar el botón \"Habla\".";

        s += " Para los símbolos \u2776-\u277a se reproduce el efecto de sonido respectivo.";
        s += "\nLas cinco expresiones más recientes se muestran en una lista y se pueden seleccionar de ella.";
        s += " Un solo clic copiar la expresión en el campo de entrada, un doble clic también lo pronunciará.";
        s += "\nEl botón X borra el campo de entrada; Si se presiona el botón por más tiempo, la lista de expresiones habladas recientemente también se borrará.";
        s += "\n1-5 son botones de acceso rápido: con una pulsación larga en un botón, se le asigna la expresión actualmente contenida en el campo de entrada.";
        s += " Después de asignar una expresión, un clic en el botón de acceso rápido lo copia en el campo de entrada, un doble clic dice la expresión.";
        s += "\n⇑ / ⇓ cambia entre la selección rápida y los efectos de sonido. Con \u2776 a \u277a los efectos de sonido correspondientes se pueden agregar al campo de entrada.";
        s += " El botón ⋮ permite la selección directa de elementos de acceso rápido o efectos de sonido.\n";
        // Starts on its own line because the previous piece ends in a newline.
        s += "El botón \ud83d\udcac selecciona la voz que se usa (con Android 5.0 y superior).";

        // Set once here, and nothing updates the text after creation.
        helpView.setText(s);
    }
}
