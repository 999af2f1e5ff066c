/*
 * Wraps a list of item photos in an event object. ImagesEvent is an inner class and needs an
 * ImagesEvents instance, so getImagesEvent supplies a new one with no list, which the caller fills
 * with setList.
 */
package app.com.harajhafrelbatin.activites.ImageSliderPackage;

import app.com.harajhafrelbatin.RetrofitModel.ItemDetailsDataModel;

import java.util.List;

public class ImagesEvents {

    public class ImagesEvent{

        List<ItemDetailsDataModel.Photolist2Bean> list;

        public List<ItemDetailsDataModel.Photolist2Bean> getList() {
            return list;
        }

        public void setList(List<ItemDetailsDataModel.Photolist2Bean> list) {
            this.list = list;
        }
    }


    public ImagesEvent getImagesEvent(){
        return new ImagesEvent();
    }
}
