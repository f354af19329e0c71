/*
 * Italian bundle with the same twelve keys as the default class, chosen by
 * ResourceBundle.getBundle for Italian locales. Every key is defined here, so no lookup needs to
 * fall through to the parent bundle.
 */
import java.util.ListResourceBundle;

public class TbsmIsmpResources_it extends ListResourceBundle {
   static final Object[][] contents = {
      {"productName", "TBSM Java Console Language Pack 1.5"},
      {"vendorName", "IBM/Tivoli System Inc."},
      {"LANG_JPN", "Risorse giapponese"},
      {"LANG_KOR", "Risorse coreano"},
      {"LANG_CHS", "Risorse cinese semplificato"},
      {"LANG_CHT", "Risorse cinese tradizionale"},
      {"LANG_DEU", "Risorse tedesco"},
      {"LANG_ESP", "Risorse spagnolo"},
      {"LANG_ITA", "Risorse italiano"},
      {"LANG_FRA", "Risorse francese"},
      {"LANG_PTB", "Risorse portoghese-brasiliano"},
      {"RESERVED", ""}          
   };
   
   public Object[][] getContents() {
      return contents;
   }      
}
