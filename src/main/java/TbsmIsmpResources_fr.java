/*
 * French bundle with the same twelve keys as the default class, chosen by ResourceBundle.getBundle
 * for French locales. ListResourceBundle returns values exactly as they are written in the array
 * and does no quote or pattern processing of its own.
 */
import java.util.ListResourceBundle;

public class TbsmIsmpResources_fr extends ListResourceBundle {
   static final Object[][] contents = {
      {"productName", "Support linguistique de la console java TBSM version 1.5"},
      {"vendorName", "IBM/Tivoli System Inc."},
      {"LANG_JPN", "Ressources pour le japonais"},
      {"LANG_KOR", "Ressources pour le coréen"},
      {"LANG_CHS", "Ressources pour le chinois simplifié"},
      {"LANG_CHT", "Ressources pour le chinois traditionnel"},
      {"LANG_DEU", "Ressources pour l''allemand"},
      {"LANG_ESP", "Ressources pour l''espagnol"},
      {"LANG_ITA", "Ressources pour l''italien"},
      {"LANG_FRA", "Ressources pour le français"},
      {"LANG_PTB", "Ressources pour le portugais brésilien"},
      {"RESERVED", ""}         
   };
   
   public Object[][] getContents() {
      return contents;
   }       
}
